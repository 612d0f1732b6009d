/*
 * Describes one group of carousel banners to insert at position index. index defaults to 0 and
 * element_list to null until set.
 */
package com.valrabex.bt.bean.main;

import com.valrabex.bt.bean.topic.TopicBanner;

import java.util.List;

/**
 * 帖子热推：banner
 * 
 */
public class HomeTabBanner {

	/** 插入位置 */
	private int index;
	/** 轮播元素 */
	private List<TopicBanner> element_list;

	public List<TopicBanner> getElement_list() {
		return element_list;
	}

	public int getIndex() {
		return index;
	}

	public void setElement_list(List<TopicBanner> element_list) {
		this.element_list = element_list;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
