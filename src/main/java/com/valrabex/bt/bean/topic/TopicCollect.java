/*
 * Extends Topic for an entry in a collected list, adding the collected object's id, a
 * creation-time string and a local selection flag.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class TopicCollect extends Topic implements Serializable {
	private static final long serialVersionUID = 1L;

	private String object_id = "";// 主题ID
	/**
	 * Hides Topic's private type_id: the overridden getType_id and setType_id use this field,
	 * while methods declared in Topic, such as isOriginal, keep reading Topic's own field.
	 */
	private String type_id = "";
	private String create_time = "";

	private boolean isChecked;// 本地变量：是否选中
	
	public String getCreate_time() {
		return create_time;
	}

	public String getObject_id() {
		return object_id;
	}

	@Override
	public String getType_id() {
		return type_id;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setCreate_time(String create_time) {
		this.create_time = StringUtils.nullToEmpty(create_time);
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setObject_id(String object_id) {
		this.object_id = StringUtils.nullToEmpty(object_id);
	}

	@Override
	public void setType_id(String type_id) {
		this.type_id = StringUtils.nullToEmpty(type_id);
	}

}
