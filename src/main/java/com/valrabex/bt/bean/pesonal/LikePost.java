/*
 * Wraps the list of liked posts behind getLike_post; the list is null until set.
 */
package com.valrabex.bt.bean.pesonal;

import com.valrabex.bt.bean.community.post.PostInfo;

import java.util.List;

/**
 * 喜欢的帖子列表
 */
public class LikePost {

	private List<PostInfo> like_post;

	public List<PostInfo> getLike_post() {
		return like_post;
	}

	public void setLike_post(List<PostInfo> like_post) {
		this.like_post = like_post;
	}
}
