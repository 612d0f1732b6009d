/*
 * Describes one category tab of the home topic list: id, title, type code, photo, extend and index
 * strings, plus an int icon flag. Each is-category method compares type with one TYPE constant by
 * exact equality, and the string setters pass values through nullToEmpty.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * Describe: 首页分类
 */
public class TopicListCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String TYPE_TOPIC_LIST_MAIN = "topic_main";// 正常推题列表
	public static final String TYPE_TOPIC_LIST_NEWS = "topic_news";// 正常新闻列表
	public static final String TYPE_TOPIC_LIST_VIDEO = "topic_video"; // 正常视频列表
	public static final String TYPE_TOPIC_LIST_NEWEST = "topic_newest_list";// 正常最新列表
	public static final String TYPE_TOPIC_LIST_HOT = "topic_hot_list";// 正常热门列表
	/**
	 * No is-method here checks TYPE_TOPIC_LIST_IDS or TYPE_TOPIC_LIST_SCENE; testing for them
	 * means comparing getType with the constant.
	 */
	public static final String TYPE_TOPIC_LIST_IDS = "topic_list";
	public static final String TYPE_TOPIC_LIST_SCENE = "topic_scene";
	public static final String TYPE_TOPIC_LIST_USER_REC_ARTICLE = "topic_user_rec_article_list";

	private String id = "";
	private String title = "";
	private String type = "";
	private String photo = "";
	private String extend = "";
	/**
	 * The index is kept as a string, unlike TopicBanner's int index.
	 */
	private String index = "";
	/**
	 * Read as a flag: only the value 1 makes isShowTipIcon true, so 0, 2 or any other value gives
	 * false.
	 */
	private int is_show_icon;

	public String getExtend() {
		return extend;
	}

	public String getId() {
		return id;
	}

	public String getIndex() {
		return index;
	}

	public int getIs_show_icon() {
		return is_show_icon;
	}

	public String getPhoto() {
		return photo;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	/** 是否热门分类 */
	public boolean isHotCategory() {
		return TYPE_TOPIC_LIST_HOT.equals(type);
	}

	public boolean isMainCategory() {
		return TYPE_TOPIC_LIST_MAIN.equals(type);
	}

	/** 是否最新分类 */
	public boolean isNewestCategory() {
		return TYPE_TOPIC_LIST_NEWEST.equals(type);
	}

	/** 是否新闻分类 */
	public boolean isNewsCategory() {
		return TYPE_TOPIC_LIST_NEWS.equals(type);
	}

	public boolean isShowTipIcon() {
		return is_show_icon == 1;
	}

	/**
	 * Matches topic_user_rec_article_list only; topic_list and the other list types give false.
	 */
	public boolean isUserOriginArticle() {
		return TYPE_TOPIC_LIST_USER_REC_ARTICLE.equals(type);
	}

	/** 是否视频分类 */
	public boolean isVideoCategory() {
		return TYPE_TOPIC_LIST_VIDEO.equals(type);
	}

	/**
	 * Sets the flag to 0, so a later isShowTipIcon returns false until setIs_show_icon(1) is
	 * called again; setIs_show_icon is the only other method that changes it.
	 */
	public void setAlreadyShowIcon() {
		this.is_show_icon = 0;
	}

	public void setExtend(String extend) {
		this.extend = StringUtils.nullToEmpty(extend);
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setIndex(String index) {
		this.index = StringUtils.nullToEmpty(index);
	}

	public void setIs_show_icon(int is_show_icon) {
		this.is_show_icon = is_show_icon;
	}

	public void setPhoto(String photo) {
		this.photo = StringUtils.nullToEmpty(photo);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}

	public void setType(String type) {
		this.type = StringUtils.nullToEmpty(type);
	}

}
