/*
 * Product subtype for a news item that adds an author, a creation time and a raw copy of the
 * price. It exposes the author's avatar, nickname and id through getters that return "" when no
 * author is set.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.TimeUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.Author;

public class NewsProduct extends Product {

	private String create_time_str = "";
	private String create_time = "";// 时间戳(秒)
	private Author user;// 作者

	private boolean localIsAddItem;

	private String localPriceRmb = "";

	public String getAvater() {
		return null != user ? user.getAvatar() : "";
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getCreate_time_str() {
		return create_time_str;
	}

	public String getFormatCreateTime() {
		if (!StringUtils.isEmpty(create_time)) {
			// The stored time string is scaled by 1000 before formatting, so a value parsed as
			// 1500 becomes 1500000; an empty create_time formats the current time instead.
			return TimeUtil.formatTime(NumberUtil.parseLong(create_time, 1L) * 1000L);
		} else {
			return TimeUtil.formatTime(System.currentTimeMillis());
		}
	}

	public String getLocalPriceRmb() {
		return localPriceRmb;
	}

	public String getNickname() {
		return null != user ? user.getNickname() : "";
	}

	public Author getUser() {
		return user;
	}

	public String getUserId() {
		return null != user ? user.getUser_id() : "";
	}

	public boolean isLocalIsAddItem() {
		return localIsAddItem;
	}

	public void setCreate_time(String create_time) {
		this.create_time = StringUtils.nullToEmpty(create_time);
	}

	public void setCreate_time_str(String create_time_str) {
		this.create_time_str = StringUtils.nullToEmpty(create_time_str);
	}

	public void setLocalIsAddItem(boolean localIsAddItem) {
		this.localIsAddItem = localIsAddItem;
	}

	@Override
	public void setPrice(String price) {
		super.setPrice(price);
		// After super.setPrice has built the prefixed price, this copy keeps the argument exactly
		// as passed, without the prefix and without normalisation.
		this.localPriceRmb = price;
	}

	public void setUser(Author user) {
		this.user = user;
	}

}
