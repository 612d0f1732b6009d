/*
 * Plain record for one show or click event on a content item: its id, content type flag, page type
 * flag, event kind and a timestamp in seconds. PingbackBuilder fills it in, and PingbackManager
 * queues it and uploads lists of records as JSON. fastjson builds that JSON from the getters, so
 * renaming a getter changes the uploaded key.
 */
package com.valrabex.bt.manager.pingback;

import com.rentalor.util.StringUtils;

/**
 * Pingback
 * 
 */
public class Pingback 
{
	/**
	 * Never null: starts empty and setId passes input through StringUtils.nullToEmpty.
	 */
	private String id = "";	// 内容ID
	private int content_type;	// 内容类型
	private long date_time;	// 浏览时间，精确到秒
	private int page_type;	// 页面分类id
	private int pingback_type;	// 1-浏览，2-点击
	
	public static int PINGBACK_TYPE_SHOW = 1; 	// 创建type为浏览的pingback
	public static int PINGBACK_TYPE_CLICK = 2;	// 创建type为点击的pingback

	/**
	 * Content types are single-bit values 1, 2 and 4, so they can be tested or combined as flags.
	 */
	public static int CONTENT_TYPE_TOPIC = 0x1;
	public static int CONTENT_TYPE_PRODUCT = 0x1 << 1;
	public static int CONTENT_TYPE_POST = 0x1 << 2;

	/**
	 * Page types are bits 1, 2 and 8; the value 4 is not used here.
	 */
	public static int PAGE_TYPE_HOME_NEW_TAB = 0x1;
	public static int PAGE_TYPE_HOME_CHOICE_TAB = 0x1 << 1;
	public static int PAGE_TYPE_HOME_MAIN_TAB = 0x1 << 3;
	
	
	public int getContent_type() {
		return content_type;
	}

	public long getDate_time() {
		return date_time;
	}

	public String getId() {
		return id;
	}

	public int getPage_type() {
		return page_type;
	}

	public int getPingback_type() {
		return pingback_type;
	}

	public void setContent_type(int content_type) {
		this.content_type = content_type;
	}

	public void setDate_time(long date_time) {
		this.date_time = date_time;
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setPage_type(int page_type) {
		this.page_type = page_type;
	}

	public void setPingback_type(int pingback_type) {
		this.pingback_type = pingback_type;
	}
	
}
