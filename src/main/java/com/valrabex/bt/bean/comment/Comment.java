/*
 * Models one comment: its text, two time strings, the author both as flat fields and as a nested
 * CUser, an optional replied-to CUser and an optional attached product. Two groups of accessors
 * read the author differently. The getAuthor methods use only the nested user and return an empty
 * string when it is absent. getAvatar, getNickname and getUser_id prefer the nested user's value
 * and fall back to the flat field. The two local fields are only stored and returned here; no
 * other method reads them.
 */
package com.valrabex.bt.bean.comment;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

import java.io.Serializable;

/**
 * 评论Comment
 * 
 */
public class Comment implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String id = "";
	private String conent = "";
	private String dateline = "";
	private String datestr = "";
	private String user_id = "";
	private String nickname = "";
	private String avatar = "";
	private PersonalLikeProduct product;	// 评论附带的商品
	private CUser user;
	private CUser at_user;
	
	private String localTargetId = "";			// local 评论的目标ID
	private int localActionType;				// local 当前评论的状态

	/**
	 * constructor
	 */
	public Comment() {
	}


	/**
	 * 获取@ user 用户头像
	 * @return
	 */
	public String getAtUserAvater() {
		// Each @-user accessor returns an empty string when no replied-to user is attached, so
		// callers need no null check.
		return at_user != null ? at_user.getAvatar() : "";
	}

	/**
	 * 获取@ user 用户 id
	 * @return
	 */
	public String getAtUserId() {
		return at_user == null ? "" : at_user.getUser_id();
	}

	/**
	 * 获取@ user 用户名
	 * @return
	 */
	public String getAtUserName() {
		return at_user != null ? at_user.getNickname() : "";
	}

	public CUser getAt_user() {
		return at_user;
	}

	/**
	 * 获取作者 user 头像
	 * @return
	 */
	public String getAuthorAvatar() {
		return user == null ? "" : user.getAvatar();
	}

	/**
	 * 获取作者 user id
	 * @return
	 */
	public String getAuthorId() {
		return user == null ? "" : user.getUser_id();
	}

	/**
	 * 获取作者 user 名
	 * @return
	 */
	public String getAuthorName() {
		return user == null ? "" : user.getNickname();
	}

	public String getAvatar() {
		// Falls back to the flat avatar when there is no nested user or when StringUtils.isEmpty
		// reports its avatar empty. With a user whose avatar is "b.png" and a flat avatar "a.png",
		// the result is "b.png".
		return (user != null) ? (StringUtils.isEmpty(user.getAvatar()) ? avatar : user.getAvatar()) : avatar;
	}

	public String getConent() {
		return conent;
	}

	public String getDateline() {
		return dateline;
	}

	public String getDatestr() {
		return datestr;
	}

	public String getId() {
		return id;
	}

	public int getLocalActionType() {
		return localActionType;
	}

	public String getLocalTargetId() {
		return localTargetId;
	}

	public String getNickname() {
		// Same precedence as getAvatar, applied to the nickname.
		return (user != null) ? (StringUtils.isEmpty(user.getNickname()) ? nickname : user.getNickname()) : nickname;
	}

	public CUser getUser() {
		return user;
	}

	public String getUser_id() {
		// Same precedence, applied to the id. getAuthorId differs because it never uses the flat
		// user_id.
		return (user != null) ? (StringUtils.isEmpty(user.getUser_id()) ? user_id : user.getUser_id()) : user_id;
	}

	/**
	 * whether this comment is reply comment
	 * @return
	 */
	public boolean isReplyComment() {
		// A replied-to user whose id is empty does not make this a reply.
		return at_user != null && !StringUtils.isEmpty(at_user.getUser_id());
	}

	public void setAt_user(CUser at_user) {
		this.at_user = at_user;
	}

	public void setAvatar(String avatar) {
		this.avatar = StringUtils.nullToEmpty(avatar);
	}

	public void setConent(String conent) {
		this.conent = StringUtils.nullToEmpty(conent);
	}

	public void setDateline(String dateline) {
		this.dateline = StringUtils.nullToEmpty(dateline);
	}

	public void setDatestr(String datestr) {
		this.datestr = StringUtils.nullToEmpty(datestr);
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setLocalActionType(int localActionType) {
		this.localActionType = localActionType;
	}

	public void setLocalTargetId(String localTargetId) {
		this.localTargetId = StringUtils.nullToEmpty(localTargetId);
	}

	public void setNickname(String nickname) {
		this.nickname = StringUtils.nullToEmpty(nickname);
	}

	public void setUser(CUser user) {
		this.user = user;
	}

	public void setUser_id(String user_id) {
		this.user_id = StringUtils.nullToEmpty(user_id);
	}

	public PersonalLikeProduct getProduct() {
		return product;
	}

	public void setProduct(PersonalLikeProduct product) {
		this.product = product;
	}
}
