/*
 * Basic user profile shared across screens: identity strings, login and hobby flags kept as
 * "0"/"1" strings, the viewer's relation to this user, and an optional UserDynamic of counters.
 * Each follow add or del method creates the UserDynamic on first use and then hands the count
 * change to it, so callers need not check for null first.
 */
package com.valrabex.Better.bean.personal;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/** 用户基本信息 */
public class User implements Serializable, Cloneable
{
	private static final long	serialVersionUID	= 1L;

	private String			user_id			= "";

	private String			nickname			= "";

	private String			avatar			= "";

	private String			oauth_token		= "";

	/**
	 * Only "1" marks a first login, so the default "0" or any other value makes isFirstLogin
	 * return false.
	 */
	private String			is_first_login	= "0";

	private String			is_hobby			= "0";

	private String			sign				= "";

	private String			gender			= "";

	/**
	 * Defaults to 0, which equals UserFollowType.NOT, so a fresh User reads as not followed.
	 */
	private int	relation_type;															// 当前用户与此用户的关系

	private UserDynamic	dynamic;																// 个人动态信息

	public User()
	{
	}

	// 添加关注用户数.
	public void addFollowUser()
	{
		if (dynamic == null)
		{
			dynamic = new UserDynamic();
		}
		dynamic.addFollowUserCount();
	}

	// 添加关注心愿数.
	public void addFollowWish()
	{
		if (dynamic == null)
		{
			dynamic = new UserDynamic();
		}
		dynamic.addFollowWishCount();
	}

	/**
	 * Object.clone copies fields shallowly, so the copy shares the same UserDynamic instance, and
	 * a follow add or del on either object changes counts that both see. On any exception a fresh
	 * default User is returned instead of null.
	 */
	@Override
	public User clone()
	{
		User u = null;
		try
		{
			u = (User) super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			u = new User();
		}
		return u;
	}

	// 去掉关注用户数.
	public void delFollowUser()
	{
		if (dynamic == null)
		{
			dynamic = new UserDynamic();
		}
		dynamic.delFollowUserCount();
	}

	// 去掉关注心愿数.
	public void delFollowWish()
	{
		if (dynamic == null)
		{
			dynamic = new UserDynamic();
		}
		dynamic.delFollowWishCount();
	}

	public String getAvatar()
	{
		return avatar;
	}

	public UserDynamic getDynamic()
	{
		return dynamic;
	}

	public String getGender()
	{
		return gender;
	}

	public String getIs_first_login()
	{
		return is_first_login;
	}

	public String getIs_hobby()
	{
		return is_hobby;
	}

	public String getNickname()
	{
		return nickname;
	}

	public String getOauth_token()
	{
		return oauth_token;
	}

	public int getRelation_type()
	{
		return relation_type;
	}

	public String getSign()
	{
		return sign;
	}

	public String getUser_id()
	{
		return user_id;
	}

	// 是否选择兴趣.
	public boolean isCollectInterest()
	{
		// True only when is_hobby is exactly "1", so the default "0" gives false.
		return this.is_hobby.equals("1");
	}

	public boolean isFirstLogin()
	{
		return "1".equals(is_first_login);
	}

	/** 是否已关注此用户. */
	public boolean isFollow()
	{
		// Any value other than NOT (0) and SELF (2) counts as followed, so ALREADY (1), BOTH (3)
		// and any unlisted code all return true.
		return relation_type != UserFollowType.NOT && relation_type != UserFollowType.SELF;
	}

	public void setAvatar(String avatar)
	{
		this.avatar = StringUtils.nullToEmpty(avatar);
	}

	public void setDynamic(UserDynamic dynamic)
	{
		this.dynamic = dynamic;
	}

	public void setGender(String gender)
	{
		this.gender = StringUtils.nullToEmpty(gender);
	}

	public void setIs_first_login(String is_first_login)
	{
		this.is_first_login = StringUtils.nullToDefault(is_first_login, "0");
	}

	public void setIs_hobby(String is_hobby)
	{
		this.is_hobby = StringUtils.nullToDefault(is_hobby, "0");
	}

	public void setNickname(String nickname)
	{
		this.nickname = StringUtils.nullToEmpty(nickname);
	}

	public void setOauth_token(String oauth_token)
	{
		this.oauth_token = StringUtils.nullToEmpty(oauth_token);
	}

	public void setRelation_type(int relation_type)
	{
		this.relation_type = relation_type;
	}

	public void setSign(String sign)
	{
		this.sign = StringUtils.nullToEmpty(sign);
	}

	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}
}
