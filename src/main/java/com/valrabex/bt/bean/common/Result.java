/*
 * Generic server reply: a success flag, a message and an integer status code, with two accessors
 * that return the same flag.
 */
package com.valrabex.bt.bean.common;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 通用返回结果 对象
 * 
 */
public class Result implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private boolean result;
	private String msg = "";
	private int status;

	
	/**
	 * constructor
	 */
	public Result() {
	}


	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public boolean isResult() {
		return result;
	}

	/**
	 * same as isResult()
	 * @return
	 */
	public boolean isSucess() {
		// Returns the same field as isResult, so the two always agree. status is set separately
		// and starts at 0.
		return result;
	}
	
	public void setMsg(String msg) {
		this.msg = StringUtils.nullToEmpty(msg);
	}
	
	public void setResult(boolean result) {
		this.result = result;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}

}
