/*
 * Extends Category and redeclares id, name, en_name and icon as its own fields, each starting
 * empty. Every overridden accessor reads or writes these fields, and each setter passes its value
 * through nullToEmpty.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Category;

import java.io.Serializable;

/**
 * Describe: 分类
 */
public class TopicCategory extends Category implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Because all four getters and setters are overridden, code that uses a TopicCategory through
	 * the Category type still reaches these fields.
	 */
	private String id = "";
	private String name = "";
	private String en_name = "";
	private String icon = "";

	@Override
	public String getEn_name() {
		return en_name;
	}

	@Override
	public String getIcon() {
		return icon;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setEn_name(String en_name) {
		this.en_name = StringUtils.nullToEmpty(en_name);
	}

	@Override
	public void setIcon(String icon) {
		this.icon = StringUtils.nullToEmpty(icon);
	}

	@Override
	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	@Override
	public void setName(String name) {
		this.name = StringUtils.nullToEmpty(name);
	}

}
