/*
 * Collects the data for one share action: title, content, link, picture, a callback string, the
 * list of ShareChannel targets, an enable flag and two image-style flags. String fields start
 * empty and their setters pass values through nullToEmpty. The channel list is held by reference
 * and may be null.
 */
package com.valrabex.bt.bean.share;

import com.rentalor.util.StringUtils;

import java.util.List;

/**
 * Describe: 分享信息
 */
public class ShareDynamicInfo {

	private boolean enable;
	private String title = "";
	private String content = "";
	private String linkUrl = "";
	private String picUrl = "";
	private String callback = "";
	/**
	 * Stays null until setChannels is called; toString then prints it as null rather than failing,
	 * since string concatenation renders a null reference as "null".
	 */
	private List<ShareChannel> channels;
	private boolean weixinQuanBigImage;
	private boolean weixinFriendImage;

	public String getCallback() {
		return callback;
	}

	public List<ShareChannel> getChannels() {
		return channels;
	}

	public String getContent() {
		return content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTitle() {
		return title;
	}

	public boolean isEnable() {
		return enable;
	}

	public boolean isWeixinFriendImage() {
		return weixinFriendImage;
	}

	public boolean isWeixinQuanBigImage() {
		return weixinQuanBigImage;
	}

	public void setCallback(String callback) {
		this.callback = StringUtils.nullToEmpty(callback);
	}

	public void setChannels(List<ShareChannel> channels) {
		this.channels = channels;
	}

	public void setContent(String content) {
		this.content = StringUtils.nullToEmpty(content);
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = StringUtils.nullToEmpty(linkUrl);
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = StringUtils.nullToEmpty(picUrl);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}

	public void setWeixinFriendImage(boolean weixinFriendImage) {
		this.weixinFriendImage = weixinFriendImage;
	}

	public void setWeixinQuanBigImage(boolean weixinQuanBigImage) {
		this.weixinQuanBigImage = weixinQuanBigImage;
	}

	@Override
	public String toString() {
		// Leaves out enable and the two image flags, so two instances that differ only in those
		// print the same text.
		return "title = " + title + ",\ncontent = " + content + ",\nlinkurl = " + linkUrl + ",\npicUrl = " + picUrl + ", \nchannel=" + channels + ", \ncallback=" + callback;
	}

}
