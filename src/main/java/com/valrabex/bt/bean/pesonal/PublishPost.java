/*
 * Wraps a plain list of posts; the list is null until set and is never created here.
 */
package com.valrabex.bt.bean.pesonal;

import com.valrabex.bt.bean.community.post.PostInfo;

import java.util.List;

/**
 * 帖子列表
 */
public class PublishPost {

	private List<PostInfo> list;

	public List<PostInfo> getList() {
		return list;
	}

	public void setList(List<PostInfo> list) {
		this.list = list;
	}
}
