package com.valrabex.bt.bean.product;

import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.common.Pic;

import java.util.List;

/**
 * 专题详情里的关联商品: 商品加多图
 */
public class TopicDetailProduct extends Product {

	private static final long serialVersionUID = 1L;

	private List<Pic> pics;

	public List<Pic> getPics() {
		return pics;
	}

	public void setPics(List<Pic> pics) {
		this.pics = pics;
	}

	/**
	 * Url of the first picture, or null when there is none.
	 */
	public String getFirstPicUrl() {
		Pic pic = CollectionUtil.getItem(pics, 0);
		return pic == null ? null : pic.getUrl();
	}
}
