/*
 * Holds one album directory: an id, a name, an ordered list of PhotoItem objects and the index of
 * the cover photo. Photos are appended through addPhoto. getCoverPhotoItem checks the stored index
 * against the current list only when it is read.
 */
package com.valrabex.bt.bean.album;

import com.rentalor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册目录对象
 * 
 */
public class PhotoDir {

	private String id = "";
	private String name = "";							// 相册目录名
	private List<PhotoItem> photos = new ArrayList<PhotoItem>();		// 内部照片列表

	private int mCoverIndex;						// 封面项索引 -1：空白，0~Size：封面索引项

	/**
	 * constructor
	 */
	public PhotoDir() {
	}

	/**
	 * 新增一照片
	 * @param item
	 */
	public void addPhoto(PhotoItem item) {
		photos.add(item);
	}

	/**
	 * 获取封面相片对象
	 * @return
	 */
	public PhotoItem getCoverPhotoItem() {
		// An out-of-range index gives null. With 3 photos, index 2 returns the third photo, while
		// 3 or -1 return null.
		return mCoverIndex < 0 || mCoverIndex >= photos.size() ? null : photos.get(mCoverIndex);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPhotoCount() {
		return photos.size();
	}

	public List<PhotoItem> getPhotos() {
		// Returns the live list, so edits made by a caller change getPhotoCount and the cover
		// lookup.
		return photos;
	}

	public void setCoverPhotoItemIndex(int index) {
		this.mCoverIndex = index;
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setName(String name) {
		this.name = StringUtils.nullToEmpty(name);
	}

}
