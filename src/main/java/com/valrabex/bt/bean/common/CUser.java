/*
 * Represents a user as shown in lists and comments: id, login name, nickname, avatar, an
 * official-verification flag and a follow state. Comment reads the id, nickname and avatar from
 * it. It also implements Gender.
 */
package com.valrabex.bt.bean.common;

import com.rentalor.util.StringUtils;
import com.valrabex.Better.bean.common.Gender;

import java.io.Serializable;

/**
 * 用户
 * 
 */
public class CUser implements Gender, Serializable {

	private static final long serialVersionUID = 1L;

	private String user_id = "";
	private String username = "";
	private String nickname = "";
	private String avatar = "";
	/**
	 * Both flag strings start at "0", and their setters use StringUtils.defaultIfEmpty with "0" as
	 * the fallback. The plain text fields use nullToEmpty setters instead.
	 */
	private String is_official = "0";		// 官方认证
	private String attention_type = "0";		// 用户对某人的关注状态
	
	/**
	 * constructor
	 */
	public CUser() {
	}
	
	
	public String getAttention_type() {
		return attention_type;
	}
	
	public String getAvatar() {
		return avatar;
	}

	/**
	 * 获取官方认证
	 * @return
	 */
	public String getIs_official() {
		// Returned as a string rather than a boolean; it holds whatever the setter stored, "0" by
		// default.
		return is_official;
	}

	public String getNickname() {
		return nickname;
	}
	
	public String getUser_id() {
		return user_id;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setAttention_type(String attention_type) {
		this.attention_type = StringUtils.defaultIfEmpty(attention_type, "0");
	}

	public void setAvatar(String avatar) {
		this.avatar = StringUtils.nullToEmpty(avatar);
	}

	/**
	 * 官方认证
	 * @param is_official
	 */
	public void setIs_official(String is_official) {
		this.is_official = StringUtils.defaultIfEmpty(is_official, "0");
	}

	public void setNickname(String nickname) {
		this.nickname = StringUtils.nullToEmpty(nickname);
	}

	public void setUser_id(String user_id) {
		this.user_id = StringUtils.nullToEmpty(user_id);
	}

	public void setUsername(String username) {
		this.username = StringUtils.nullToEmpty(username);
	}

	
}
