/*
 * JSON holder for a comment list response, with all comments and the current user's own comments
 * kept as two separate lists, each null until set.
 */
package com.valrabex.Better.bean.product;

import java.util.List;

/** 评论列表JSON */
public class CommentListJson
{
	// 全部评论
	private List<Comment>	comment;

	// 自身的评论
	private List<Comment>	self_comment;

	public List<Comment> getComment()
	{
		return comment;
	}

	public List<Comment> getSelf_comment()
	{
		return self_comment;
	}

	public void setComment(List<Comment> comment)
	{
		this.comment = comment;
	}

	public void setSelf_comment(List<Comment> self_comment)
	{
		this.self_comment = self_comment;
	}
}
