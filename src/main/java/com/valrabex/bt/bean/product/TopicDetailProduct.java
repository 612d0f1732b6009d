package com.valrabex.bt.bean.product;

import com.valrabex.bt.bean.common.Pic;

import java.util.List;

/**
 * A product shown in a topic's detail, with its pictures.
 */
public class TopicDetailProduct extends Product {

	private static final long serialVersionUID = 1L;
	/** 商品图片 */
	private List<Pic> pics;

	public List<Pic> getPics() {
		return pics;
	}

	public void setPics(List<Pic> pics) {
		this.pics = pics;
	}

	/**
	 * The address of the first picture, or "" when there is none.
	 */
	public String getFirstPicUrl() {
		// Only the first entry is checked: a null first picture gives "" even when later ones
		// exist.
		if (pics == null || pics.isEmpty() || pics.get(0) == null) {
			return "";
		}
		return pics.get(0).getUrl();
	}
}
