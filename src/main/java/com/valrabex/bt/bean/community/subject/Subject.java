/*
 * Holds one subject's id, title, description, picture, view count and share link, all kept as
 * strings. SubjectDetail wraps it. Each setter passes its argument through StringUtils.nullToEmpty
 * instead of assigning it directly.
 */
package com.valrabex.bt.bean.community.subject;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class Subject implements Serializable {

	private String id;
	private String title;
	private String desc;
	private String pic;
	private String views;
	private String share_url;
	
	/**
	 * All six fields start as empty strings, so every getter returns a non-null value on a fresh
	 * instance, before any setter has run.
	 */
	public Subject() {
		this.id = "";
		this.title = "";
		this.desc = "";
		this.pic = "";
		this.views = "";
		this.share_url = "";
	}

	public String getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getTitle() {
		return title;
	}

	public String getViews() {
		return views;
	}

	public void setDesc(String desc) {
		this.desc = StringUtils.nullToEmpty(desc);
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	public void setShare_url(String share_url) {
		this.share_url = StringUtils.nullToEmpty(share_url);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}

	public void setViews(String views) {
		this.views = StringUtils.nullToEmpty(views);
	}
}
