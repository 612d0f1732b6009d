/*
 * Describes one search channel and answers questions about it by comparing its stored strings with
 * fixed codes.
 */
package com.valrabex.bt.bean.launcher;

import com.rentalor.util.StringUtils;

/** 挂载的搜索频道 */
public class WebSearch {

	private String channel;
	private String url;
	private String title;
	private String is_default;
	private String icon;

	public WebSearch() {
		channel = "";
		url = "";
		title = "";
		is_default = "";
		icon = "";
	}

	public String getChannel() {
		return channel;
	}

	public String getIcon() {
		return icon;
	}

	/** 是否是默认频道 */
	public String getIs_default() {
		return is_default;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	/** 是否是默认频道 */
	public boolean isDefault() {
		// is_default is a string flag: only exactly "1" counts as default, so "", "0" or "true"
		// all give false.
		return "1".equals(is_default);
	}

	public boolean isJingdong() {
		// Each check calls equals on the literal, so it returns false rather than throwing if
		// channel were null. The match is exact and case-sensitive, so "JD" does not count as
		// Jingdong.
		return "jd".equals(channel);
	}

	public boolean isTaobao() {
		return "taobao".equals(channel);
	}

	/**
	 * 是否天猫
	 */
	public boolean isTmall() {
		return "tmall".equals(channel);
	}

	public void setChannel(String channel) {
		this.channel = StringUtils.nullToEmpty(channel);
	}

	public void setIcon(String icon) {
		this.icon = StringUtils.nullToEmpty(icon);
	}

	public void setIs_default(String is_default) {
		this.is_default = StringUtils.nullToEmpty(is_default);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}

	public void setUrl(String url) {
		this.url = StringUtils.nullToEmpty(url);
	}
}
