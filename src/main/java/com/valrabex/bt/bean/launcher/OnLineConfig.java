/*
 * Carries remotely supplied settings: the search and order channel lists, a script address for web
 * search, a flag named is_baichuan, and URLs and text for the credit mall, sign-in screen and
 * invitation page. String setters pass their argument through StringUtils.nullToEmpty, while the
 * two lists and the flag are stored exactly as given.
 */
package com.valrabex.bt.bean.launcher;

import com.rentalor.util.StringUtils;

import java.util.List;

public class OnLineConfig {

	/** 网站搜索:挂载的频道列表 */
	private List<WebSearch> web_search;
	/** 网站搜索:外链js地址 */
	private String web_search_js;
	/** 网站订单:挂载的频道列表 */
	private List<WebOrder> web_order;
	private boolean is_baichuan;
	/** 积分商城网址 */
	private String credit_mall_url;
	/** 签到:背景图1 */
	private String signin_bg_1;
	/** 签到:背景图2 */
	private String signin_bg_2;
	/** 签到:分享语 */
	private String signin_share_message;
	/** 邀请好友网址 */
	private String invitation_url;

	/**
	 * Every string field starts empty, but web_search and web_order are left null, so callers of
	 * getWeb_search or getWeb_order must handle null as well as empty lists.
	 */
	public OnLineConfig() {
		web_search_js = "";

		credit_mall_url = "";
		signin_bg_1 = "";
		signin_bg_2 = "";
		signin_share_message = "";
		invitation_url = "";
	}

	public String getCredit_mall_url() {
		return credit_mall_url;
	}

	public String getInvitation_url() {
		return invitation_url;
	}

	public String getSignin_bg_1() {
		return signin_bg_1;
	}

	public String getSignin_bg_2() {
		return signin_bg_2;
	}

	public String getSignin_share_message() {
		return signin_share_message;
	}

	public List<WebOrder> getWeb_order() {
		return web_order;
	}

	public List<WebSearch> getWeb_search() {
		return web_search;
	}

	public String getWeb_search_js() {
		return web_search_js;
	}

	public boolean is_baichuan() {
		return is_baichuan;
	}

	public void setCredit_mall_url(String credit_mall_url) {
		this.credit_mall_url = StringUtils.nullToEmpty(credit_mall_url);
	}

	public void setInvitation_url(String invitation_url) {
		this.invitation_url = StringUtils.nullToEmpty(invitation_url);
	}

	public void setIs_baichuan(boolean is_baichuan) {
		this.is_baichuan = is_baichuan;
	}

	public void setSignin_bg_1(String signin_bg_1) {
		this.signin_bg_1 = StringUtils.nullToEmpty(signin_bg_1);
	}

	public void setSignin_bg_2(String signin_bg_2) {
		this.signin_bg_2 = StringUtils.nullToEmpty(signin_bg_2);
	}

	public void setSignin_share_message(String signin_share_message) {
		this.signin_share_message = StringUtils.nullToEmpty(signin_share_message);
	}

	/**
	 * The list reference itself is kept, so later changes to the caller's list show through here.
	 */
	public void setWeb_order(List<WebOrder> web_order) {
		this.web_order = web_order;
	}

	public void setWeb_search(List<WebSearch> web_search) {
		this.web_search = web_search;
	}

	public void setWeb_search_js(String web_search_js) {
		this.web_search_js = StringUtils.nullToEmpty(web_search_js);
	}
}
