/*
 * Describes one entry of an album grid: either a camera entry or an image with an id, a file path,
 * a pixel size and a local selection flag. The constructor is private, so instances come only from
 * the two static factories, and the type chosen there cannot change afterwards.
 */
package com.valrabex.bt.bean.album;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 照片对象
 * 
 */
public class PhotoItem implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private static final int TYPE_PHOTO_CAMERA = 0;		// photo camera type
	private static final int TYPE_PHOTO_IMAGE = 1;		// photo image type

	public static PhotoItem newPhotoCameraInstance() {
		return new PhotoItem(TYPE_PHOTO_CAMERA);
	}

	public static PhotoItem newPhotoImageInstance() {
		return new PhotoItem(TYPE_PHOTO_IMAGE);
	}

	private String id = "";
	private String path = "";		// 原图字段
	/**
	 * The constructor overwrites this initializer with its argument, so each instance's type is
	 * set by the factory that created it.
	 */
	private int type = TYPE_PHOTO_IMAGE;

	private int width;
	private int height;

	private boolean localSelected;

	/**
	 * constructor
	 * @param type
	 */
	private PhotoItem(int type) {
		this.type = type;
	}

	public int getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public String getPath() {
		return path;
	}

	public int getWidth() {
		return width;
	}

	public boolean isLocalSelected() {
		return localSelected;
	}

	/**
	 * Nothing here reports the image type directly; it is known only as the negation of this
	 * check.
	 */
	public boolean isPhotoCameraType() {
		return type == TYPE_PHOTO_CAMERA;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setLocalSelected(boolean localSelected) {
		this.localSelected = localSelected;
	}

	public void setPath(String path) {
		this.path = StringUtils.nullToEmpty(path);
	}

	public void setWidth(int width) {
		this.width = width;
	}
	
}
