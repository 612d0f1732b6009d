/*
 * Serializable user profile bean holding identity, profile images, counters kept as strings,
 * follow state and local draft fields. It also serves as a ComUserFollowType and FollowInfo. The
 * getAttr and setAttr methods read and write the same attention_type and user_id fields as the
 * plain accessors, so follow state changed through either view is seen by both. Most String fields
 * start as "" and their setters pass input through StringUtils.nullToEmpty.
 */
package com.valrabex.bt.bean.pesonal;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.ComUserFollowType;
import com.valrabex.bt.cache.follow.FollowInfo;

import java.io.Serializable;

/**
 * [用户信息实体类]
 * 
 */
public class UserInfo implements ComUserFollowType, FollowInfo, Serializable {

	private static final long serialVersionUID = 1L;

	private String user_id = "";
	private String nickname = "";
	private String avatar = "";
	private String user_sign = "";
	private String user_cover = "";

	private String credits = "";// 积分
	private String attentions = "";// 关注
	private String fans = "";// 粉丝

	private String attention_type = "";

	/** [BadgeInfo] */
	private String badge_url = "";
	private String post_like = "";
	private String post_rec = "";
	private String badges = "";

	private String article_topic_count = "";
	private String last_article_topic_pic = "";
	/**
	 * The local draft count is a plain int that starts at 0, and its setter stores any value
	 * without checks, negatives included.
	 */
	private int localArticleDraftCount;
	private String localArticleDraftCoverPath = "";

	/**
	 * attentionTemp is a separate flag with its own setter and is not derived from attention_type,
	 * so isAttention and isAttentionTemp can disagree.
	 */
	private boolean attentionTemp;

	/**
	 * istow has no "" initializer, unlike the other strings, so getIstow returns null until
	 * setIstow runs.
	 */
	private String istow;

	public String getArticle_topic_count() {
		return article_topic_count;
	}

	public String getAttention_type() {
		return attention_type;
	}

	/** [关注数] */
	public String getAttentions() {
		return attentions;
	}

	@Override
	public String getAttrFollowType() {
		// Delegates to getAttention_type, so the interface view reads the same code that
		// isAttention checks.
		return this.getAttention_type();
	}

	@Override
	public String getAttrUserId() {
		return this.getUser_id();
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBadge_url() {
		return badge_url;
	}

	public String getBadges() {
		return badges;
	}

	public String getCredits() {
		return credits;
	}

	/** [粉丝数] */
	public String getFans() {
		return fans;
	}

	public String getIstow() {
		return istow;
	}

	public String getLast_article_topic_pic() {
		return last_article_topic_pic;
	}

	public int getLocalArticleDraftCount() {
		return localArticleDraftCount;
	}

	public String getLocalArticleDraftCoverPath() {
		return localArticleDraftCoverPath;
	}

	/** [昵称] */
	public String getNickname() {
		return nickname;
	}

	public String getPost_like() {
		return post_like;
	}

	public String getPost_rec() {
		return post_rec;
	}

	public String getUser_cover() {
		return user_cover;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_sign() {
		return user_sign;
	}

	/** [关注] */
	public boolean isAttention() {
		// For attention_type "1" this returns true and isBothAttention returns false; for "3" both
		// return true; for "2" or the default "" both return false.
		return "1".equals(attention_type) || "3".equals(attention_type);
	}

	public boolean isAttentionTemp() {
		return attentionTemp;
	}

	/** [互相关注] */
	public boolean isBothAttention() {
		return "3".equals(attention_type);
	}

	public void setArticle_topic_count(String article_topic_count) {
		this.article_topic_count = StringUtils.nullToEmpty(article_topic_count);
	}

	public void setAttentionTemp(boolean attentionTemp) {
		this.attentionTemp = attentionTemp;
	}

	public void setAttention_type(String attention_type) {
		this.attention_type = StringUtils.nullToEmpty(attention_type);
	}

	public void setAttentions(String attentions) {
		this.attentions = StringUtils.nullToEmpty(attentions);
	}

	@Override
	public void setAttrFollowType(String followType) {
		// Goes through setAttention_type rather than the field, so a value set through the
		// interface gets the same nullToEmpty normalisation.
		this.setAttention_type(followType);
	}

	public void setAvatar(String avatar) {
		this.avatar = StringUtils.nullToEmpty(avatar);
	}

	public void setBadge_url(String badge_url) {
		this.badge_url = StringUtils.nullToEmpty(badge_url);
	}

	public void setBadges(String badges) {
		this.badges = StringUtils.nullToEmpty(badges);
	}

	public void setCredits(String credits) {
		this.credits = StringUtils.nullToEmpty(credits);
	}

	public void setFans(String fans) {
		this.fans = StringUtils.nullToEmpty(fans);
	}

	public void setIstow(String istow) {
		this.istow = StringUtils.nullToEmpty(istow);
	}

	public void setLast_article_topic_pic(String last_article_topic_pic) {
		this.last_article_topic_pic = StringUtils.nullToEmpty(last_article_topic_pic);
	}

	public void setLocalArticleDraftCount(int localArticleDraftCount) {
		this.localArticleDraftCount = localArticleDraftCount;
	}

	public void setLocalArticleDraftCoverPath(String localArticleDraftCoverPath) {
		this.localArticleDraftCoverPath = StringUtils.nullToEmpty(localArticleDraftCoverPath);
	}

	public void setNickname(String nickname) {
		this.nickname = StringUtils.nullToEmpty(nickname);
	}

	public void setPost_like(String post_like) {
		this.post_like = StringUtils.nullToEmpty(post_like);
	}

	public void setPost_rec(String post_rec) {
		this.post_rec = StringUtils.nullToEmpty(post_rec);
	}

	public void setUser_cover(String user_cover) {
		this.user_cover = StringUtils.nullToEmpty(user_cover);
	}

	public void setUser_id(String user_id) {
		this.user_id = StringUtils.nullToEmpty(user_id);
	}

	public void setUser_sign(String user_sign) {
		this.user_sign = StringUtils.nullToEmpty(user_sign);
	}
}
