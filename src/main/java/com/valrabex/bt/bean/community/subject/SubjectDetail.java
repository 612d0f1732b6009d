/*
 * Pairs a Subject with a post category id and gives null-guarded shortcuts to the subject's id and
 * title.
 */
package com.valrabex.bt.bean.community.subject;

import java.io.Serializable;

public class SubjectDetail implements Serializable {

	/** 主题 */
	private Subject subject;
	/** 帖子分类id */
	private int type_id;

	public Subject getSubject() {
		return subject;
	}

	/**
	 * Returns an empty string instead of throwing while subject is still null, which it is until
	 * setSubject runs.
	 */
	public String getSubjectId() {
		return subject != null ? subject.getId() : "";
	}

	public String getSubjectTitle() {
		return subject != null ? subject.getTitle() : "";
	}

	public int getType_id() {
		return type_id;
	}

	/**
	 * 是否显示热门帖子页签
	 */
	public boolean isShowHotPost() {
		// Only type id 1 qualifies; an unset type_id is 0, so the tab stays hidden.
		return this.type_id == 1;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}
}
