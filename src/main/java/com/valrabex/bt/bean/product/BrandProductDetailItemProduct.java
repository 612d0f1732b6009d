/*
 * Mutable holder of a single post count as an int, defaulting to 0.
 */
package com.valrabex.bt.bean.product;

public class BrandProductDetailItemProduct {

	private int postCount;

	public int getPostCount() {
		return postCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

}
