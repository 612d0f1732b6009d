package com.valrabex.bt.bean.common;

import java.io.Serializable;

/**
 * A picture of a topic or post: its address and its size in pixels.
 */
public class Pic implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * url stays null unless set; width and height are 0 until set.
	 */
	private String url;
	private int width;
	private int height;

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
