/*
 * Holds only the id the server returns for a new message; it reads 0 until set.
 */
package com.valrabex.bt.bean.message.board;

/**
 * 发布留言后，服务器返回结果 对象
 * 
 */
public class BoardMsgPublishResult {

	private int last_id;		// 新留言的ID

	/**
	 * constructor
	 */
	public BoardMsgPublishResult() {
	}


	public int getLast_id() {
		return last_id;
	}

	public void setLast_id(int last_id) {
		this.last_id = last_id;
	}

}
