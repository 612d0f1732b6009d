/*
 * Keeps follow, wish, box and fan counts as decimal strings. The add and del methods parse the
 * current string with a fallback of 0, move it by one and write it back through the matching
 * setter.
 */
package com.valrabex.Better.bean.personal;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;

import java.io.Serializable;

/** 用户动态信息 */
public class UserDynamic implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	private String			follow_user;					// 关注用户数

	private String			follow_box;					// 关注心愿数

	private String			box;							// 心愿数

	private String			fans;							// 粉丝数

	public UserDynamic()
	{
		follow_user = "";
		follow_box = "";
		box = "";
		// fans starts as "0" while the other counts start as "", so an untouched fans value
		// already reads as a number.
		fans = "0";
	}

	// 增加关注用户数
	public void addFollowUserCount()
	{
		setFollow_user((NumberUtil.parseInt(follow_user, 0) + 1) + "");
	}

	// 增加关注心愿数
	public void addFollowWishCount()
	{
		setFollow_box((NumberUtil.parseInt(follow_box, 0) + 1) + "");
	}

	// 减少关注用户数
	public void delFollowUserCount()
	{
		int u = NumberUtil.parseInt(follow_user, 0) - 1;
		// The count is clamped at zero: when the parsed count is 0, u becomes -1 and "0" is
		// stored, so the count never goes negative.
		setFollow_user((u >= 0 ? u : 0) + "");
	}

	// 减少关注心愿数
	public void delFollowWishCount()
	{
		int w = NumberUtil.parseInt(follow_box, 0) - 1;
		setFollow_box((w >= 0 ? w : 0) + "");
	}

	public String getBox()
	{
		return box;
	}

	public String getFans()
	{
		return fans;
	}

	public String getFollow_box()
	{
		return follow_box;
	}

	public String getFollow_user()
	{
		return follow_user;
	}

	public void setBox(String box)
	{
		this.box = StringUtils.nullToEmpty(box);
	}

	public void setFans(String fans)
	{
		this.fans = StringUtils.nullToDefault(fans, "0");
	}

	public void setFollow_box(String follow_box)
	{
		this.follow_box = StringUtils.nullToEmpty(follow_box);
	}

	public void setFollow_user(String follow_user)
	{
		this.follow_user = StringUtils.nullToEmpty(follow_user);
	}
}
