/*
 * Holds one user's product post: an id, a description, a time text, pictures and the posting user.
 * Only setDatestr maps null to empty, so content and id can become null through their setters.
 */
package com.valrabex.bt.bean.community.post;

import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.bean.common.Pic;

import java.util.List;

/**
 * 用户投稿的商品， 的实体类
 * 
 */
public class PostOrder {
	private String id = "";
	/** 投稿描述 */
	private String content = "";
	/** 投稿时间 */
	private String datestr = "";
	/** 投稿图片列表 */
	private List<Pic> pics;
	/** 投稿用户 */
	private User user;

	public String getContent() {
		return content;
	}

	public String getDatestr() {
		return datestr;
	}
	
	public String getId() {
		return id;
	}

	public List<Pic> getPics() {
		return pics;
	}
	public User getUser() {
		return user;
	}

	public String getUserAvatar() {
		// The avatar and the user id fall back to null when no user is set, while getUserName
		// falls back to an empty string, so callers must null-check the first two.
		return user == null ? null : user.getAvatar();
	}
	
	public String getUserId() {
		return user == null ? null : user.getUser_id();
	}
	
	public String getUserName() {
		return user == null ? "" : user.getNickname();
	}
	
	public void setContent(String content) {
		this.content = content;
	}

	public void setDatestr(String datestr) {
		this.datestr = StringUtils.nullToEmpty(datestr);
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPics(List<Pic> pics) {
		this.pics = pics;
	}

	public void setUser(User user) {
		this.user = user;
	}
	
	
}
