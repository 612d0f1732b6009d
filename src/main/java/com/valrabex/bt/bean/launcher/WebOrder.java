/*
 * Describes one order channel by its channel key, link, title and icon. It implements
 * WebOrderChannel through getChannel and is Serializable with a fixed serialVersionUID.
 */
package com.valrabex.bt.bean.launcher;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 挂载的订单频道
 *
 */
public class WebOrder implements WebOrderChannel, Serializable {

	private static final long serialVersionUID = 1L;
	private String channel;
	private String url;
    private String title;
    private String icon;

	/**
	 * All four fields start empty, so the getters return non-null values before any setter runs.
	 */
	public WebOrder() {
        channel = "";
        url = "";
        title = "";
        icon = "";
	}

	@Override
	public String getChannel() {
		return channel;
	}

	public String getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setChannel(String channel) {
		this.channel = StringUtils.nullToEmpty(channel);
	}

	public void setIcon(String icon) {
		this.icon = StringUtils.nullToEmpty(icon);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}

	public void setUrl(String url) {
		this.url = StringUtils.nullToEmpty(url);
	}
}
