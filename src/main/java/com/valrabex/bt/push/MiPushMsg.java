/*
 * Payload of one push message, parsed by fastjson from the message content in MiPushReceiver and
 * passed on to MainAct.launchFromPush and SystemApi.pushCallBack. Each field starts as "" and each
 * setter passes its value through StringUtils.nullToEmpty. toString leaves out product_type.
 */
package com.valrabex.bt.push;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.ActivityLaunchType;

import java.io.Serializable;

/**
 * 小米推送内容实体类
 * 
 */
public class MiPushMsg implements ActivityLaunchType, Serializable
{
	private String type = "";	// 跳转类型
	private String extend = ""; // 跳转内容
	private String title = "";
	private String product_type = "";

	public String getExtend() 
	{
		return extend;
	}
	public String getProduct_type()
	{
		return product_type;
	}
	public String getTitle() 
	{
		return title;
	}
	public String getType() 
	{
		return type;
	}
	public void setExtend(String extend)
	{
		this.extend = StringUtils.nullToEmpty(extend);
	}
	public void setProduct_type(String product_type)
	{
		this.product_type = StringUtils.nullToEmpty(product_type);
	}
	public void setTitle(String title) 
	{
		this.title = StringUtils.nullToEmpty(title);
	}
	public void setType(String type) 
	{
		this.type = StringUtils.nullToEmpty(type);
	}
	@Override
	public String toString() 
	{
		return "pus msg type=" + type + ", \n extend=" + extend + ", \n title=" + title;
	}
	

}
