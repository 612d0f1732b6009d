/*
 * Title entry for a brand detail list, holding a post flag and a count string that starts as "0".
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

public class BrandProductDetailItemTitle {

	private boolean isPost;
	private String count = "0";

	public BrandProductDetailItemTitle(boolean isPost, String count) {
		// The constructor goes through the setters, so a count passed here is normalised by
		// nullToZero just as it is with setCount.
		this.setIsPost(isPost);
		this.setCount(count);
	}

	public String getCount() {
		return count;
	}

	public boolean isPost() {
		return isPost;
	}

	public void setCount(String count) {
		this.count = StringUtils.nullToZero(count);
	}

	public void setIsPost(boolean isPost) {
		this.isPost = isPost;
	}

}
