/*
 * Holds the home page response: banners, categories, recommended topics, inserted banner groups,
 * the topic list and an extender block, plus three fields for local bookkeeping. Two convenience
 * methods read through append_extend and fall back to defaults when it is absent, so callers need
 * no null check of their own.
 */
package com.valrabex.bt.bean.main;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicListCategory;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HomeResult implements Serializable {

	private static final long serialVersionUID = 1L;
	/** banner */
	private List<Banner> banner;
	/** 分类 */
	private List<TopicListCategory> category_element;
	/** 热推 */
	private List<Topic> topic_rec;
	/** 插屏banner */
	private List<HomeTabBanner> insert_element;
	/** 扩展信息：新/老用户标识、列表更新数量 */
	private HomeExtender append_extend;
	/**
	 * Kept apart from topic_rec; the two topic lists are set and read independently.
	 */
	private List<Topic> topic;
	/** 需要处理的本地字段 */
	private String localTopicRecIds;
	/** 需要处理的本地字段 */
	private String localTopicRecInsertIds;
	/** 需要处理的本地字段 */
	private Map<String, HomeTopicPageInfo> localPageInfoMap;

	/**
	 * Only the two ID strings get a starting value; the page-info map, the extender and every list
	 * are null on a fresh instance.
	 */
	public HomeResult() {
		this.localTopicRecIds = "";
		this.localTopicRecInsertIds = "";
	}

	public HomeExtender getAppend_extend() {
		return append_extend;
	}

	public List<Banner> getBanner() {
		return banner;
	}

	public List<TopicListCategory> getCategory_element() {
		return category_element;
	}

	public List<HomeTabBanner> getInsert_element() {
		return insert_element;
	}

	public Map<String, HomeTopicPageInfo> getLocalPageInfoMap() {
		return localPageInfoMap;
	}

	public String getLocalTopicRecIds() {
		return localTopicRecIds;
	}

	public String getLocalTopicRecInsertIds() {
		return localTopicRecInsertIds;
	}

	public List<Topic> getTopic() {
		return topic;
	}

	/**
	 * 获得帖子汇总列表：更新数量
	 */
	public int getTopicListUpdateCount() {
		// Returns 0 when append_extend is missing, so a response without the extender reads as no
		// updated topics; an extender with update_topic_count 5 yields 5.
		return append_extend == null ? 0 : append_extend.getUpdate_topic_count();
	}

	public List<Topic> getTopic_rec() {
		return topic_rec;
	}

	/**
	 * 获得新老用户标识
	 */
	public boolean isNewUserType() {
		// A missing extender counts as an existing user, giving false rather than a
		// NullPointerException.
		return append_extend == null ? false : append_extend.isNewUserType();
	}

	public void setAppend_extend(HomeExtender append_extend) {
		this.append_extend = append_extend;
	}

	public void setBanner(List<Banner> banner) {
		this.banner = banner;
	}

	public void setCategory_element(List<TopicListCategory> category_element) {
		this.category_element = category_element;
	}

	public void setInsert_element(List<HomeTabBanner> insert_element) {
		this.insert_element = insert_element;
	}

	/**
	 * Stores the caller's map itself, so entries added to it later are visible through
	 * getLocalPageInfoMap.
	 */
	public void setLocalPageInfoMap(Map<String, HomeTopicPageInfo> localPageInfoMap) {
		this.localPageInfoMap = localPageInfoMap;
	}

	public void setLocalTopicRecIds(String localTopicRecIds) {
		this.localTopicRecIds = StringUtils.nullToEmpty(localTopicRecIds);
	}

	public void setLocalTopicRecInsertIds(String localTopicRecInsertIds) {
		this.localTopicRecInsertIds = StringUtils.nullToEmpty(localTopicRecInsertIds);
	}

	public void setTopic(List<Topic> topic) {
		this.topic = topic;
	}

	public void setTopic_rec(List<Topic> topic_rec) {
		this.topic_rec = topic_rec;
	}
}
