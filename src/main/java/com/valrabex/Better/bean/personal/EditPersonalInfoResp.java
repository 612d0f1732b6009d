/*
 * Carries the outcome of a personal-info edit: the user id, nickname and sign echoed back, plus a
 * result flag. The string fields start as "" and their setters route input through
 * StringUtils.nullToEmpty, while result stays false until it is set.
 */
package com.valrabex.Better.bean.personal;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/** 修改用户信息 -> 个人信息返回值 */
public class EditPersonalInfoResp implements Serializable
{
	private String	user_id	= "";

	private String	nickname	= "";

	private String	sign		= "";

	private boolean	result;

	public String getNickname()
	{
		return nickname;
	}

	public String getSign()
	{
		return sign;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public boolean isResult()
	{
		return result;
	}

	public void setNickname(String nickname)
	{
		this.nickname = StringUtils.nullToEmpty(nickname);
	}

	public void setResult(boolean result)
	{
		this.result = result;
	}

	public void setSign(String sign)
	{
		this.sign = StringUtils.nullToEmpty(sign);
	}

	public void setUser_id(String user_id)
	{
		this.user_id = StringUtils.nullToEmpty(user_id);
	}
}
