/*
 * Holds the list of banners for the community home page's topic section; the list is null until
 * set.
 */
package com.valrabex.bt.bean.main;

import com.valrabex.bt.bean.common.Banner;

import java.util.List;

/**
 * 社区首页：话题数据
 */
public class CommunityIndexTopicResult {

	/** 轮播banner */
	private List<Banner> banner;

	public List<Banner> getBanner() {
		return banner;
	}

	public void setBanner(List<Banner> banner) {
		this.banner = banner;
	}
}
