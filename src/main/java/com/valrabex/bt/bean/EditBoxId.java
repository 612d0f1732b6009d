/*
 * Adds the box id to the common result. The setter turns null into "", so getBox_id never returns
 * null.
 */
package com.valrabex.bt.bean;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Result;

/**
 * 创建/修改心愿盒的返回结果
 */
public class EditBoxId extends Result {

	private static final long serialVersionUID = 1L;

	private String box_id = "";

	public String getBox_id() {
		return box_id;
	}

	public void setBox_id(String box_id) {
		this.box_id = StringUtils.nullToEmpty(box_id);
	}
}
