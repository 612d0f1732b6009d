/*
 * Describes a user in search results and also serves as a FollowInfo, whose follow-type and
 * user-id accessors delegate to attention_type and user_id. Follow state is read from the
 * attention_type string code. attentionTemp is a separate flag that only its own getter and setter
 * touch.
 */
package com.valrabex.bt.bean.search;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.cache.follow.FollowInfo;

public class User extends Result implements FollowInfo {

	private String user_id = "";
	private String username = "";
	private String nickname = "";
	private String avatar = "";
	private String user_cover = "";
	private String is_official = "";
	/**
	 * Starts null; the predicates below put the literal on the left of equals, so a null value
	 * simply reads as no follow relation.
	 */
	private String attention_type;// 1已关注，3互相关注
	private String istow;// 是否有相同兴趣，1为有
	private boolean attentionTemp;// 关注状态临时变化使用

	public String getAttention_type() {
		return attention_type;
	}

	@Override
	public String getAttrFollowType() {
		return getAttention_type();
	}

	@Override
	public String getAttrUserId() {
		return getUser_id();
	}

	public String getAvatar() {
		return avatar;
	}

	public String getIstow() {
		return istow;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUser_cover() {
		return user_cover;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * 是否有关注关系
	 */
	public boolean isAttention() {
		// For example "1" or "3" give true, while null, "" or any other code give false; "3" also
		// satisfies isBothAttention.
		return "1".equals(attention_type) || "3".equals(attention_type);
	}

	/**
	 * 临时用变化的关注状态
	 */
	public boolean isAttentionTemp() {
		return attentionTemp;
	}

	public boolean isBothAttention() {
		return "3".equals(attention_type);
	}

	public boolean isTow() {
		return "1".equals(istow);
	}

	/**
	 * 临时用变化的关注状态
	 * 
	 * @param attentionTemp
	 *            true已关注
	 */
	public void setAttentionTemp(boolean attentionTemp) {
		this.attentionTemp = attentionTemp;
	}

	public void setAttention_type(String attention_type) {
		this.attention_type = attention_type;
	}

	@Override
	public void setAttrFollowType(String changeFollowType) {
		setAttention_type(changeFollowType);
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setIstow(String istow) {
		this.istow = istow;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUser_cover(String user_cover) {
		this.user_cover = user_cover;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
