package com.valrabex.bt.bean.community;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.cache.follow.FollowInfo;

import java.io.Serializable;

/**
 * 作者 / 用户
 */
public class Author implements FollowInfo, Serializable {

	private static final long serialVersionUID = 1L;

	private String user_id = "";
	private String username = "";
	private String nickname = "";
	private String avatar = "";
	private String is_official = "0";		// 官方认证
	private String attention_type = "0";	// 用户对某人的关注状态
	private String datestr = "";

	private boolean isCheck;			// 本地: 列表中是否选中

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = StringUtils.nullToEmpty(user_id);
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = StringUtils.nullToEmpty(username);
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = StringUtils.nullToEmpty(nickname);
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = StringUtils.nullToEmpty(avatar);
	}

	public String getIs_official() {
		return is_official;
	}

	public void setIs_official(String is_official) {
		this.is_official = StringUtils.defaultIfEmpty(is_official, "0");
	}

	/**
	 * 是否官方认证用户 ("1")
	 */
	public boolean checkOfficial() {
		return "1".equals(is_official);
	}

	public String getAttention_type() {
		return attention_type;
	}

	public void setAttention_type(String attention_type) {
		this.attention_type = StringUtils.defaultIfEmpty(attention_type, "0");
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
		return user_id;
	}

	@Override
	public String getAttrFollowType() {
		return attention_type;
	}

	@Override
	public void setAttrFollowType(String followType) {
		setAttention_type(followType);
	}
}
