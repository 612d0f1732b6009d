/*
 * A post tag: an id and a name. Both start as "", and the setters turn null into "", so neither
 * getter returns null.
 */
package com.valrabex.bt.bean.community;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 帖子标签
 */
public class Tag implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String name = "";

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
}
