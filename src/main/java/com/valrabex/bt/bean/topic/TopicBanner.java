/*
 * Extends Topic with a list of Banner items and an int index.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.common.Banner;

import java.util.List;

/**
 * Describe: 主题Banner
 */
public class TopicBanner extends Topic {

	private int index;
	private List<Banner> data;

	public List<Banner> getData() {
		return data;
	}

	public int getIndex() {
		return index;
	}

	public Banner getOnlyOneBanner() {
		// Asks CollectionUtil.getItem for element 0 whatever the list size, so it is not limited
		// to the case that onlyOneBanner reports.
		return CollectionUtil.getItem(data, 0);
	}

	/** 是否只有一张图 */
	public boolean onlyOneBanner() {
		return data != null && data.size() == 1;
	}

	public void setData(List<Banner> data) {
		this.data = data;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
