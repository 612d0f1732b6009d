/*
 * Pairs a user id with an unread message count; unread defaults to 0 and user_id to null.
 */
package com.valrabex.Better.bean.personal;

import java.io.Serializable;

public class UserUnreadMsg implements Serializable
{
	private String	user_id;

	private int	unread;

	public int getUnread()
	{
		return unread;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public void setUnread(int unread)
	{
		this.unread = unread;
	}

	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}
}
