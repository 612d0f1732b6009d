/*
 * Describes the platform of a product: a type code, an icon and a name, with TAOBAO, TMALL and JD
 * as the known type codes.
 */
package com.valrabex.Better.bean.product;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/** 平台 */
public class ProductPlatform implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	/** 1:淘宝,2:天猫,3:京东 */
	public static final String	TAOBAO			= "1";

	public static final String	TMALL			= "2";

	public static final String	JD				= "3";

	/** 平台类型 */
	private String			platform_type		= "";

	private String			icon				= "";

	/** 平台名称 */
	private String			name				= "";

	public String getIcon()
	{
		return icon;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Returns one of the code strings above as received, or "" when no type was set; compare it
	 * with equals against TAOBAO, TMALL or JD.
	 */
	public String getPlatform_type()
	{
		return platform_type;
	}

	public void setIcon(String icon)
	{
		this.icon = StringUtils.nullToEmpty(icon);
	}

	public void setName(String name)
	{
		this.name = StringUtils.nullToEmpty(name);
	}

	public void setPlatform_type(String platform_type)
	{
		this.platform_type = StringUtils.nullToEmpty(platform_type);
	}
}
