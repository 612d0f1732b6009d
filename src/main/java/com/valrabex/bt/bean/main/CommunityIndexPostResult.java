/*
 * Holds the community home page's post data: a banner carousel list and a post category list. Both
 * are stored by reference and stay null until set.
 */
package com.valrabex.bt.bean.main;

import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.common.Category;

import java.util.List;

/**
 * 社区首页：帖子数据
 * 
 */
public class CommunityIndexPostResult {

	/** 轮播banner */
	private List<Banner> banner;
	/** 帖子分类列表 */
	private List<Category> category_list;

	public List<Banner> getBanner() {
		return banner;
	}

	public List<Category> getCategory_list() {
		return category_list;
	}

	public void setBanner(List<Banner> banner) {
		this.banner = banner;
	}

	public void setCategory_list(List<Category> category_list) {
		this.category_list = category_list;
	}
}
