/*
 * Describes one department-store category with an id, names, an icon and a picture, plus an
 * isCheck flag for selection state. The id "0" marks the catch-all entry, which isAllType detects.
 */
package com.valrabex.bt.bean.common;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 百货栏目
 * 
 */
public class Category implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String id = "";			// id == "0" 为全部
	private String name = "";
	private String en_name = "";
	private String icon = "";
	private String pic = "";
	
	/**
	 * Serialized together with the data fields, because it is not marked transient.
	 */
	private boolean isCheck;					// 是否被选中 true 是 false 否


	/**
	 * constructor
	 */
	public Category() {
	}

	public String getEn_name() {
		return en_name;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public boolean isAllType() {
		// Calling equals on the literal means this cannot throw even if id were null. For example,
		// id "12" gives false.
		return "0".equals(id);
	}
	
	public boolean isCheck() {
		return isCheck;
	}

	public void setEn_name(String en_name) {
		this.en_name = StringUtils.nullToEmpty(en_name);
	}

	public void setIcon(String icon) {
		this.icon = StringUtils.nullToEmpty(icon);
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setIsCheck(boolean ischeck) {
		this.isCheck = ischeck;
	}

	public void setName(String name) {
		this.name = StringUtils.nullToEmpty(name);
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	
}
