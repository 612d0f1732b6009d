/*
 * Records one loaded page of topics: its page number, whether it came from paging, the server's
 * TopicListResult, and a banner list that can grow across calls to updateBanners.
 */
package com.valrabex.bt.bean.main;

import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.TopicListResult;

import java.util.Collection;
import java.util.List;

public class HomeTopicPageInfo {

	/** 页码 */
	private int page;
	/** 是否是分页 */
	private boolean fromPage;
	/** 服务器返回的数据 */
	private TopicListResult data;
	/** 服务器返回的数据中banner列表 */
	private List<TopicBanner> banners;

	public List<TopicBanner> getBanners() {
		return banners;
	}

	public TopicListResult getData() {
		return data;
	}

	public int getPage() {
		return page;
	}

	/**
	 * 获得页topic列表
	 */
	public List<Topic> getTopics() {
		// Returns null, not an empty list, when no data is set; isTopicsEmpty covers both null
		// data and an empty topic list.
		return data == null ? null : data.getTopic();
	}

	/**
	 * 是否是分页
	 */
	public boolean isFromPage() {
		return fromPage;
	}

	/**
	 * 判断topic列表是否为空
	 */
	public boolean isTopicsEmpty() {
		return data == null || CollectionUtil.isEmpty((Collection) data.getTopic());
	}

	public void setBanners(List<TopicBanner> banners) {
		this.banners = banners;
	}

	public void setData(TopicListResult data) {
		this.data = data;
	}

	public void setFromPage(boolean fromPage) {
		this.fromPage = fromPage;
	}

	public void setPage(int page) {
		this.page = page;
	}

	@Override
	public String toString() {
		// Reports size 0 when data is null, e.g. "pageNum = 2, frompage=true, data size=0".
		return "pageNum = " + page + ", frompage=" + fromPage + ", data size=" + (data == null ? 0 : CollectionUtil.size(data.getTopic()));
	}

	public void updateBanners(List<TopicBanner> banners) {
		// The first call adopts the passed list itself, so later calls append into that caller's
		// list. Once a list exists, null input is ignored, and a null first call leaves banners
		// null.
		if (this.banners == null) {
			this.banners = banners;
		} else if (banners != null) {
			this.banners.addAll(banners);
		}
	}
}
