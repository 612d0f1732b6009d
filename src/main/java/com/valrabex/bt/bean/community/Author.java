/*
 * A community user with a date string, a local selection flag and the FollowInfo accessors. Those
 * accessors map onto the inherited user id and attention type, so follow code can read and change
 * this user's follow state.
 */
package com.valrabex.bt.bean.community;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.cache.follow.FollowInfo;

/**
 * 作者 / 用户
 */
public class Author extends CUser implements FollowInfo {

	private static final long serialVersionUID = 1L;

	private String datestr = "";

	private boolean isCheck;			// 本地: 列表中是否选中

	/**
	 * 是否官方认证用户 ("1")
	 */
	public boolean checkOfficial() {
		// Comparing against the literal keeps a null value from throwing; any value but "1" counts
		// as not official.
		return "1".equals(getIs_official());
	}

	public String getDatestr() {
		return datestr;
	}

	public void setDatestr(String datestr) {
		this.datestr = StringUtils.nullToEmpty(datestr);
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	@Override
	public String getAttrUserId() {
		return getUser_id();
	}

	@Override
	public String getAttrFollowType() {
		return getAttention_type();
	}

	@Override
	public void setAttrFollowType(String followType) {
		setAttention_type(followType);
	}
}
