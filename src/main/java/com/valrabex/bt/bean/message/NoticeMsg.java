/*
 * Holds one notice as the server describes it: text fields start as empty strings, numbers at
 * zero, and user_list names the users involved. The single-user getters read the list only when it
 * holds exactly one entry, so a notice from several users yields no avatar, id or name. The
 * is...Notice methods sort the notice by type_id against the NoticeMsgType constants it inherits.
 * These groups overlap, so one notice can belong to several of them.
 */
package com.valrabex.bt.bean.message;

import com.rentalor.util.CollectionUtil;
import com.valrabex.BanTang.bean.User;

import java.io.Serializable;
import java.util.List;

/**
 * 通知消息 对象
 * 
 */
public class NoticeMsg implements Serializable, NoticeMsgType {

	private static final long serialVersionUID = 1L;

	/**
	 * The getters return "" until a setter stores another value, and that value may be null.
	 */
	private String type_id = "";
	private String msg_id = "";
	private String msg_url = "";
	private String msg_content = "";
	private String msg_reason = "";
	private String msg_pic = "";
	private String datestr = "";
	private int credits;
	private int coins;
	private int user_count;
	/**
	 * Null until setUser_list is called; getSingleUser counts it through CollectionUtil.size
	 * before reading index 0.
	 */
	private List<User> user_list;

	/**
	 * constructor
	 */
	public NoticeMsg() {
	}


	public int getCoins() {
		return coins;
	}

	public int getCredits() {
		return credits;
	}

	public String getDatestr() {
		return datestr;
	}

	public String getMsg_content() {
		return msg_content;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public String getMsg_pic() {
		return msg_pic;
	}

	public String getMsg_reason() {
		return msg_reason;
	}

	public String getMsg_url() {
		return msg_url;
	}

	/**
	 * 只有一个用户时的该用户，多个用户时为null
	 * @return
	 */
	public User getSingleUser() {
		// One entry gives that entry; zero, two or more give null. For example, a list of three
		// users gives null even if user_count is 3.
		return CollectionUtil.size(user_list) == 1 ? user_list.get(0) : null;
	}

	public String getSingleUserAvatar() {
		User user = getSingleUser();
		// Returns "" rather than throwing when getSingleUser finds no single user; the id and name
		// getters below do the same.
		return user == null ? "" : user.getAvatar();
	}

	public String getSingleUserId() {
		User user = getSingleUser();
		return user == null ? "" : user.getUser_id();
	}

	public String getSingleUserName() {
		User user = getSingleUser();
		return user == null ? "" : user.getNickname();
	}

	public String getType_id() {
		return type_id;
	}

	public int getUser_count() {
		return user_count;
	}

	public List<User> getUser_list() {
		return user_list;
	}

	/**
	 * 评论、回复类通知
	 * @return
	 */
	public boolean isCommentNotice() {
		// Matches five type ids. "10" also counts as a post notice and "11" as a product notice,
		// so these groups are not exclusive.
		return isType(TYPE_TOPIC_REPLY, TYPE_TOPIC_COMMENT, TYPE_REPLY, TYPE_REPLY_OTHER, TYPE_COMMENT);
	}

	public boolean isFollowNotice() {
		return isType(TYPE_FOLLOW);
	}

	/**
	 * 官方通知，点击用户不进入个人页
	 * @return
	 */
	public boolean isOfficialNotice() {
		// Seven ids. "8" is also a product notice and "13" is also a topic notice.
		return isType(TYPE_OFFICIAL, TYPE_PRODUCT_CHOICE, TYPE_OFFICIAL_OTHER, TYPE_POST_PASS, TYPE_POST_FAIL, TYPE_POST_CHOICE, TYPE_SHOW_PASS);
	}

	public boolean isPostNotice() {
		return isType(TYPE_REPLY, TYPE_COMMENT, TYPE_POST_COLLECT, TYPE_POST_PASS, TYPE_POST_CHOICE);
	}

	public boolean isProductNotice() {
		return isType(TYPE_PRODUCT_LIKE, TYPE_PRODUCT_CHOICE, TYPE_REPLY_OTHER);
	}

	/**
	 * 专题的评论、回复通知，打开专题时定位到评论
	 * @return
	 */
	public boolean isTopicComment() {
		// These two ids are a subset of isTopicNotice, which also accepts "13".
		return isType(TYPE_TOPIC_REPLY, TYPE_TOPIC_COMMENT);
	}

	public boolean isTopicNotice() {
		return isType(TYPE_TOPIC_REPLY, TYPE_TOPIC_COMMENT, TYPE_POST_FAIL);
	}

	/**
	 * Each given constant is compared against type_id with the constant on the left, so a null
	 * type_id gives false instead of throwing.
	 */
	private boolean isType(String... typeIds) {
		for (String typeId : typeIds) {
			if (typeId.equals(type_id)) {
				return true;
			}
		}
		return false;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public void setCredits(int credits) {
		this.credits = credits;
	}

	public void setDatestr(String datestr) {
		this.datestr = datestr;
	}

	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public void setMsg_pic(String msg_pic) {
		this.msg_pic = msg_pic;
	}

	public void setMsg_reason(String msg_reason) {
		this.msg_reason = msg_reason;
	}

	public void setMsg_url(String msg_url) {
		this.msg_url = msg_url;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public void setUser_count(int user_count) {
		this.user_count = user_count;
	}

	public void setUser_list(List<User> user_list) {
		this.user_list = user_list;
	}

}
