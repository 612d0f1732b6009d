package com.valrabex.bt.bean.message;

/**
 * 通知消息类型 type_id
 * 
 */
public interface NoticeMsgType {

	/**
	 * Matched as exact strings by NoticeMsg.isType, so "01" would not match "1".
	 */
	String TYPE_OFFICIAL = "1";				// 官方通知
	String TYPE_FOLLOW = "2";				// 用户关注
	String TYPE_TOPIC_REPLY = "3";			// 用户回复
	String TYPE_TOPIC_COMMENT = "4";		// 用户评论
	String TYPE_PRODUCT_LIKE = "6";			// 用户喜欢好物
	String TYPE_PRODUCT_CHOICE = "8";		// 好物上精选
	String TYPE_OFFICIAL_OTHER = "9";		// 官方通知
	String TYPE_REPLY = "10";				// 用户回复
	String TYPE_REPLY_OTHER = "11";			// 用户回复
	String TYPE_POST_PASS = "12";			// 文章审核成功
	String TYPE_POST_FAIL = "13";			// 文章审核失败
	String TYPE_COMMENT = "14";				// 用户评论
	String TYPE_POST_COLLECT = "15";		// 文章收藏
	String TYPE_POST_CHOICE = "16";			// 文章被推选为精华
	String TYPE_SHOW_PASS = "17";			// 晒单审核成功

}
