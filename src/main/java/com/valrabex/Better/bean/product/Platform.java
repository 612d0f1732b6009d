/*
 * Holds the name and icon of a platform; both start as "" and their setters route input through
 * StringUtils.nullToEmpty.
 */
package com.valrabex.Better.bean.product;

import com.rentalor.util.StringUtils;

/** 平台 */
public class Platform
{
	private String	icon	= "";

	private String	name	= "";

	public String getIcon()
	{
		return icon;
	}

	public String getName()
	{
		return name;
	}

	public void setIcon(String icon)
	{
		this.icon = StringUtils.nullToEmpty(icon);
	}

	public void setName(String name)
	{
		this.name = StringUtils.nullToEmpty(name);
	}
}
