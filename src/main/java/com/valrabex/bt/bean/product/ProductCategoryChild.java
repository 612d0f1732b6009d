/*
 * Child category record with an id, name and icon. Each starts as "" and passes through
 * StringUtils.nullToEmpty on set, and the class has no other logic.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

/**
 * 2级商品分类
 *
 */
public class ProductCategoryChild {

	private String id = "";
	private String name = "";
	private String icon = "";

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setIcon(String icon) {
		this.icon = StringUtils.nullToEmpty(icon);
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setName(String name) {
		this.name = StringUtils.nullToEmpty(name);
	}

}
