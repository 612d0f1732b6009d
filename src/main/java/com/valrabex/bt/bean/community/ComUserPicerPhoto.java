/*
 * One post photo shown under a user in a list: its url and its post id. Both setters turn null
 * into "", so the getters never return null.
 */
package com.valrabex.bt.bean.community;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 社区用户列表中展示的帖子图片
 */
public class ComUserPicerPhoto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url = "";
	private String post_id = "";	// 图片所属帖子

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = StringUtils.nullToEmpty(url);
	}

	public String getPost_id() {
		return post_id;
	}

	public void setPost_id(String post_id) {
		this.post_id = StringUtils.nullToEmpty(post_id);
	}
}
