/*
 * Carries extra home page info for HomeResult to read: a user type code and a count of updated
 * topics.
 */
package com.valrabex.bt.bean.main;

import java.io.Serializable;

public class HomeExtender implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 新/老用户标识：1新用户 */
	private int user_type;
	/** 列表更新数量 */
	private int update_topic_count;

	public int getUpdate_topic_count() {
		return update_topic_count;
	}

	public int getUser_type() {
		return user_type;
	}

	/**
	 * Only user_type 1 means a new user; the default 0 and any other value mean not new.
	 */
	public boolean isNewUserType() {
		return this.user_type == 1;
	}

	public void setUpdate_topic_count(int update_topic_count) {
		this.update_topic_count = update_topic_count;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
}
