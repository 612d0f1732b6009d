/*
 * Represents a comment on a product, with its id, text, display and numeric dates, its author and,
 * optionally, the user it replies to. Identity is the comment id: equals and hashCode both use it,
 * so lists and hash sets treat two Comment objects with the same id as one. The author and
 * reply-target getters return "" when that user is absent.
 */
package com.valrabex.Better.bean.product;

import com.rentalor.util.StringUtils;
import com.valrabex.Better.bean.personal.User;

import java.io.Serializable;

/** 评论实体 */
public class Comment implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	private String			comment_id		= "";

	private String			content			= "";

	private String			datestr			= "";

	private long			datetime;

	private User			user;

	private User			at_user;

	public boolean equals(Object o)
	{
		// Another Comment is equal exactly when the ids match; for any other type, Object.equals
		// compares identity, which gives false.
		return o instanceof Comment ? ((Comment) o).comment_id.equals(comment_id) : super.equals(o);
	}

	public String getAtUserName()
	{
		return at_user == null ? "" : at_user.getNickname();
	}

	public User getAt_user()
	{
		return at_user;
	}

	public String getAuthorAvatar()
	{
		return user == null ? "" : user.getAvatar();
	}

	/** 获取Author用户名 */
	public String getAuthorName()
	{
		return user == null ? "" : user.getNickname();
	}

	public String getComment_id()
	{
		return comment_id;
	}

	public String getContent()
	{
		return content;
	}

	public String getDatestr()
	{
		return datestr;
	}

	public long getDatetime()
	{
		return datetime;
	}

	public User getUser()
	{
		return user;
	}

	public String getUserId()
	{
		return user == null ? "" : user.getUser_id();
	}

	public int hashCode()
	{
		// Kept in step with equals, so changing comment_id while the object sits in a hash-based
		// collection makes it impossible to find there.
		return comment_id.hashCode();
	}

	public void setAt_user(User at_user)
	{
		this.at_user = at_user;
	}

	public void setComment_id(String comment_id)
	{
		this.comment_id = StringUtils.nullToEmpty(comment_id);
	}

	public void setContent(String content)
	{
		this.content = StringUtils.nullToEmpty(content);
	}

	public void setDatestr(String datestr)
	{
		this.datestr = StringUtils.nullToEmpty(datestr);
	}

	public void setDatetime(long datetime)
	{
		this.datetime = datetime;
	}

	public void setUser(User user)
	{
		this.user = user;
	}

	public String toString()
	{
		return "Comment -> content:" + content + ", datestr=" + datestr;
	}
}
