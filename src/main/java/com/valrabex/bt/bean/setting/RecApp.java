/*
 * Holds one recommended app entry as six string fields that start as empty strings, with plain
 * getters and setters.
 */
package com.valrabex.bt.bean.setting;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * Describe: 推荐
 */
public class RecApp implements Serializable {
	/**
	 * A fixed serialVersionUID means Java serialization does not compute one from the class shape,
	 * so a compatible change such as adding a field keeps older serialized entries readable.
	 */
	private static final long serialVersionUID = 1L;
	private String id = "";
	private String appname = "";
	private String slogan = "";
	private String link = "";
	private String icon = "";
	private String pic = "";

	public String getAppname() {
		return appname;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getLink() {
		return link;
	}

	public String getPic() {
		return pic;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setAppname(String appname) {
		this.appname = StringUtils.nullToEmpty(appname);
	}

	public void setIcon(String icon) {
		this.icon = StringUtils.nullToEmpty(icon);
	}

	/**
	 * Stores its argument as given, while the other setters route through nullToEmpty.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setLink(String link) {
		this.link = StringUtils.nullToEmpty(link);
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	public void setSlogan(String slogan) {
		this.slogan = StringUtils.nullToEmpty(slogan);
	}

}
