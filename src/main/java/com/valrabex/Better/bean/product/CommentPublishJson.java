/*
 * Holds the response to publishing a comment: the new comment id, which is "" until set, and a
 * result flag that stays false unless set.
 */
package com.valrabex.Better.bean.product;

import com.rentalor.util.StringUtils;

/** 评论发布接口返回的JSON */
public class CommentPublishJson
{
	private String	comment_id	= "";

	private boolean	result;

	public String getComment_id()
	{
		return comment_id;
	}

	public boolean isResult()
	{
		return result;
	}

	public void setComment_id(String comment_id)
	{
		this.comment_id = StringUtils.nullToEmpty(comment_id);
	}

	public void setResult(boolean result)
	{
		this.result = result;
	}
}
