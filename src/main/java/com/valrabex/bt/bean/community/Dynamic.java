/*
 * The counts are kept as strings. Both setters turn null into "", so the getters never return
 * null. The two flags default to false until they are set.
 */
package com.valrabex.bt.bean.community;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 帖子动态: 点赞数, 评论数, 当前用户是否已赞/已评论
 */
public class Dynamic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String likes = "";
	private String comments = "";
	private boolean is_collect;
	private boolean is_comment;

	public String getLikes() {
		return likes;
	}

	public void setLikes(String likes) {
		this.likes = StringUtils.nullToEmpty(likes);
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = StringUtils.nullToEmpty(comments);
	}

	public boolean is_collect() {
		return is_collect;
	}

	public void setIs_collect(boolean is_collect) {
		this.is_collect = is_collect;
	}

	public boolean is_comment() {
		return is_comment;
	}

	public void setIs_comment(boolean is_comment) {
		this.is_comment = is_comment;
	}
}
