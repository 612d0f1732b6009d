package com.valrabex.bt.bean.community;

import com.rentalor.util.CollectionUtil;

import java.util.List;

/**
 * 带图片的社区用户
 */
public class ComUserPicer extends Author {

	private static final long serialVersionUID = 1L;

	private List<ComUserPicerPhoto> pics;

	public List<ComUserPicerPhoto> getPics() {
		return pics;
	}

	public void setPics(List<ComUserPicerPhoto> pics) {
		this.pics = pics;
	}

	/**
	 * The post id of the photo at index, or "" when there is no such photo.
	 */
	public String getPhotoPostId(int index) {
		// getItem looks up the photo at index in pics.
		ComUserPicerPhoto photo = CollectionUtil.getItem(pics, index);
		// A null photo gives "" instead of a null pointer.
		return null == photo ? "" : photo.getPost_id();
	}
}
