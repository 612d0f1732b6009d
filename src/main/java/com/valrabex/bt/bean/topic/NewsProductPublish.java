/*
 * Holds the outcome of publishing a recommended product: a success flag plus product and item ids,
 * whose setters pass values through nullToEmpty.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * Describe: 推荐发布商品
 */
public class NewsProductPublish implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean result;
	private String product_id = "";
	private String item_id = "";

	public String getItem_id() {
		return item_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	/**
	 * Reads the result field that setResult writes; there is no isResult accessor.
	 */
	public boolean isSuccess() {
		return result;
	}

	public void setItem_id(String item_id) {
		this.item_id = StringUtils.nullToEmpty(item_id);
	}

	public void setProduct_id(String product_id) {
		this.product_id = StringUtils.nullToEmpty(product_id);
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
