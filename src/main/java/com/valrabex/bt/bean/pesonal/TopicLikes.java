/*
 * Serializable group of liked topics: id and name start as "" and pass through
 * StringUtils.nullToEmpty on set, while the TopicCollect list is stored as given and stays null
 * until setList is called.
 */
package com.valrabex.bt.bean.pesonal;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.TopicCollect;

import java.io.Serializable;
import java.util.List;

public class TopicLikes implements Serializable {

	private String id = "";

	private String name = "";

	private List<TopicCollect> list;

	public String getId() {
		return id;
	}

	public List<TopicCollect> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setList(List<TopicCollect> list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = StringUtils.nullToEmpty(name);
	}
}
