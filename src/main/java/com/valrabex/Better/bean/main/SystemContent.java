/*
 * Content of a system notice: picture path, text and target URL. Each is set through a setter that
 * turns null into an empty string, so Message reads non-null strings from it.
 */
package com.valrabex.Better.bean.main;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SystemContent implements Serializable{

	/**
	 * 图片路径
	 */
	private String pic="";
	
	/**
	 * 消息内容
	 */
	private String content="";
	
	/**
	 * 跳转url
	 */
	private String url="";

	public String getContent() {
		return content;
	}

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}

	public void setContent(String content) {
		this.content = StringUtils.nullToEmpty(content);
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	public void setUrl(String url) {
		this.url = StringUtils.nullToEmpty(url);
	}
	
	
}
