/*
 * Counts unread notices in three groups: likes, comments with mentions, and official notices. Each
 * count is zero until set, and the getter below adds them into one total.
 */
package com.valrabex.bt.bean.message;

/**
 * 未读通知数 返回结果
 * 
 */
public class UnreadNoticeMsgResult {

	private int likesNoticeCount;
	private int commentAndAtNoticeCount;
	private int officalNoticeCount;

	/**
	 * constructor
	 */
	public UnreadNoticeMsgResult() {
	}


	public int getCommentAndAtNoticeCount() {
		return commentAndAtNoticeCount;
	}

	public int getLikesNoticeCount() {
		return likesNoticeCount;
	}

	public int getOfficalNoticeCount() {
		return officalNoticeCount;
	}

	/**
	 * 三类通知未读数之和
	 * @return
	 */
	public int getTotalUnreadMsgCount() {
		// Computed on each call rather than stored, so it follows the setters. For example, 2
		// likes, 3 comments and 1 official notice give 6.
		return likesNoticeCount + commentAndAtNoticeCount + officalNoticeCount;
	}

	public void setCommentAndAtNoticeCount(int commentAndAtNoticeCount) {
		this.commentAndAtNoticeCount = commentAndAtNoticeCount;
	}

	public void setLikesNoticeCount(int likesNoticeCount) {
		this.likesNoticeCount = likesNoticeCount;
	}

	public void setOfficalNoticeCount(int officalNoticeCount) {
		this.officalNoticeCount = officalNoticeCount;
	}

}
