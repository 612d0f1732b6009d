/*
 * Carries the server's answer to a comment submission: the new id, a success flag and the credits
 * awarded, kept as a string.
 */
package com.valrabex.bt.bean.comment;

import com.rentalor.util.StringUtils;

/**
 * 提交评论后，服务器返回结果 对象
 * 
 */
public class CommentResult {

	private String id = "";
	private String credits = "0";
	private boolean result;

	/**
	 * constructor
	 */
	public CommentResult() {
	}


	public String getCredits() {
		return credits;
	}

	public String getId() {
		return id;
	}
	
	/**
	 * 提交如果加分了
	 * @return
	 */
	public boolean hasCredits() {
		// This is true only when both StringUtils checks fail. setCredits first passes its input
		// through filterNumber.
		return !StringUtils.isEmpty(credits) && !StringUtils.isZero(credits);
	}
	
	public boolean isResult() {
		return result;
	}
	
	public void setCredits(String credits) {
		this.credits = StringUtils.filterNumber(credits);
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
