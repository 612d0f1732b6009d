/*
 * Holds one interest category with its id, names and icon, plus a checked flag that the client
 * sets. The string fields start as "", and each setter passes its value through
 * StringUtils.nullToEmpty.
 */
package com.valrabex.bt.bean.pesonal;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 兴趣分类
 */
public class InterestCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String name = "";
	private String en_name = "";
	private String icon = "";

	/**
	 * Changed only by setLocalChecked and starts false; no other setter resets it, so a reused
	 * object keeps its checked state.
	 */
	private boolean localChecked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = StringUtils.nullToEmpty(name);
	}

	public String getEn_name() {
		return en_name;
	}

	public void setEn_name(String en_name) {
		this.en_name = StringUtils.nullToEmpty(en_name);
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = StringUtils.nullToEmpty(icon);
	}

	public boolean isLocalChecked() {
		return localChecked;
	}

	public void setLocalChecked(boolean localChecked) {
		this.localChecked = localChecked;
	}
}
