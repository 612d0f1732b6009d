package com.valrabex.bt.bean.common;

/**
 * 界面跳转类型枚举，用于根据不同的类型启动不同的界面
 * 
 */
public interface ActivityLaunchType {

	// 扫码 启动路由
	public static final String TYPE_SCHEME_URL 						= "scheme_url";
	// 消息通知
	public static final String TYPE_NOTICE_LIST 					= "notice_list";
	// 话题 列表，原生话题列表
	public static final String TYPE_TOPIC_LIST 						= "topic_list";
	// group 
	public static final String TYPE_GROUP_LIST						= "post_group_list";
	// kol 
	public static final String TYPE_KOL_LIST						= "kol_list";
	// 按elements标签分类列表
	public static final String TYPE_POST_LIST_TAG 					= "post_list_tag";
	// 按elements分类列表elements标签分类列表
	public static final String TYPE_POST_LIST_ELEMENT 				= "post_list_element";
	// 百货列表 原生商品列表
	public static final String TYPE_PRODUCT_LIST 					= "product_list";
	// 商品详情 原生商品详情
	public static final String TYPE_PRODUCT_DETAIL 					= "product_detail";
	// 文章详情 社区类型详情
	public static final String TYPE_POST_DETAIL 					= "post_detail";
	// 小组详情
	public static final String TYPE_GROUP_DETAIL 					= "post_group_detail";
	// 图冻特殊类型详情，头条、新品等详情页
	public static final String TYPE_TOPIC_NEWS_DETAIL 				= "topic_news_detail";
	// 活动类型详情，需要WebView打开URL
	public static final String TYPE_WEBVIEW 						= "webview";
	// 话题详情
	public static final String TYPE_TOPIC_DETAIL 					= "topic_detail";
	// 专题详情
	public static final String TYPE_SUBJECT_DETAIL 					= "subject_detail";
	// 用户详情
	public static final String TYPE_USER_DETAIL 					= "users_detail";
	// 搜索页
	public static final String TYPE_SEARCH 							= "search";
	// 分享协议
	public static final String TYPE_APPVIEW_SHARE 					= "appview_share";
	// 签到入口
	public static final String TYPE_SIGNIN 							= "signin";
	// 热门白牌商品详情
	public static final String TYPE_BRAND_PRODUCT_DETAIL 			= "brand_product_detail";
}
