/*
 * Describes one share target by a type code, a display name and an icon resource id; each
 * is-method compares type against one of the TYPE constants by exact string equality.
 */
package com.valrabex.bt.bean.share;

import com.rentalor.util.StringUtils;

/**
 * Describe: 分享渠道
 */
public class ShareChannel {
	public static final String TYPE_WEIBO_SINA = "weibo";
	public static final String TYPE_QQ_ZONE = "qq_space";
	public static final String TYPE_QQ_FRIENDS = "qq_friends";
	public static final String TYPE_WEIXIN_FRIENDS = "weixin_friends";
	/**
	 * Exact equality keeps this apart from the weixin_friends code: a type of "weixin_friends"
	 * makes isWeixinFriends true and isWeixinQuan false.
	 */
	public static final String TYPE_WEIXIN_QUAN = "weixin";

	private String type = "";
	private String name = "";
	/**
	 * An int that is 0 until setIconRes is called.
	 */
	private int iconRes;

	public int getIconRes() {
		return iconRes;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public boolean isQQFriends() {
		return TYPE_QQ_FRIENDS.equals(type);
	}

	public boolean isQQZone() {
		return TYPE_QQ_ZONE.equals(type);
	}

	public boolean isSinaWeibo() {
		return TYPE_WEIBO_SINA.equals(type);
	}

	public boolean isWeixinFriends() {
		return TYPE_WEIXIN_FRIENDS.equals(type);
	}

	public boolean isWeixinQuan() {
		return TYPE_WEIXIN_QUAN.equals(type);
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setName(String name) {
		this.name = StringUtils.nullToEmpty(name);
	}

	public void setType(String type) {
		this.type = StringUtils.nullToEmpty(type);
	}

}
