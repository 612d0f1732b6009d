/*
 * Holds the gender, birth value and hobby category and scene strings a user submits when editing
 * personal attributes, in a plain serializable holder whose setters route strings through
 * StringUtils.nullToEmpty.
 */
package com.valrabex.Better.bean.personal;

import com.rentalor.util.StringUtils;
import com.valrabex.Better.bean.common.Gender;

import java.io.Serializable;

/** 编辑属性值实体 -> 用户提交的个人属性信息 */
public class InterestInfo implements Gender, Serializable
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Starts as "0" rather than "", so an unset gender reads as "0".
	 */
	private String			gender			= "0";

	private long			birth;

	private String			hobby_cate		= "";

	private String			hobby_scene;

	public InterestInfo()
	{
		hobby_scene = "";
	}

	public long getBirth()
	{
		return birth;
	}

	public String getGender()
	{
		return gender;
	}

	public String getHobby_cate()
	{
		return hobby_cate;
	}

	public String getHobby_scene()
	{
		return hobby_scene;
	}

	public void setBirth(long birth)
	{
		this.birth = birth;
	}

	public void setGender(String gender)
	{
		this.gender = StringUtils.nullToEmpty(gender);
	}

	public void setHobby_cate(String hobby_cate)
	{
		this.hobby_cate = StringUtils.nullToEmpty(hobby_cate);
	}

	public void setHobby_scene(String hobby_scene)
	{
		this.hobby_scene = StringUtils.nullToEmpty(hobby_scene);
	}

	/**
	 * The log text labels hobby_cate as cate_ids and hobby_scene as scene_ids, so look for those
	 * keys when reading logs.
	 */
	@Override
	public String toString()
	{
		return "InterestInfo: "
				+ "gender=" + gender
				+ ", birth=" + birth
				+ ", cate_ids=" + hobby_cate
				+ ", scene_ids=" + hobby_scene;
	}
}
