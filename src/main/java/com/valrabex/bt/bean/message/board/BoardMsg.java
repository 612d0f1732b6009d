/*
 * Holds one message-board entry with its text, date string, unread count and author. The user
 * getters cover a missing author by returning empty strings, and isDefault interprets the string
 * flag is_default.
 */
package com.valrabex.bt.bean.message.board;

import com.valrabex.bt.bean.community.Author;

import java.io.Serializable;

/**
 * 留言板消息 对象
 * 
 */
public class BoardMsg implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String content = "";
	private String datestr = "";
	private String is_default = "0";	// 默认消息（官方），不显示时间
	private int unread;					// 未读数
	private Author user;

	/**
	 * constructor
	 */
	public BoardMsg() {
	}


	public String getContent() {
		return content;
	}

	public String getDatestr() {
		return datestr;
	}

	public int getId() {
		return id;
	}

	public int getUnread() {
		return unread;
	}

	/**
	 * When there is no author, all three user getters return "" instead of throwing.
	 */
	public String getUserAvatar() {
		return user == null ? "" : user.getAvatar();
	}

	public String getUserId() {
		return user == null ? "" : user.getUser_id();
	}

	public String getUserNickName() {
		return user == null ? "" : user.getNickname();
	}

	public boolean isDefault() {
		// Only the exact string "1" counts; "0", null or any other value gives false. The field
		// starts as "0".
		return "1".equals(is_default);
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDatestr(String datestr) {
		this.datestr = datestr;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	public void setUser(Author user) {
		this.user = user;
	}

}
