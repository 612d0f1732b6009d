/*
 * Holds a single unread message count, which reads 0 until set.
 */
package com.valrabex.bt.bean.message;

/**
 * 社区未读消息数 返回结果
 * 
 */
public class UnreadPagMsgResult {

	private int unreadMsgCount;

	/**
	 * constructor
	 */
	public UnreadPagMsgResult() {
	}


	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

}
