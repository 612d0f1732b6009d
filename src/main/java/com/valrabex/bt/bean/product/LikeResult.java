/*
 * Result of a like action, pairing an item id normalised on set with a boolean outcome that starts
 * false.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

public class LikeResult {

	private String id = "";
	private boolean result;

	public String getId() {
		return id;
	}

	public boolean isResult() {
		return result;
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
