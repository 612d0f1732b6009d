package com.valrabex.bt.bean.common;

/**
 * 标准化外部跳转协议类型
 * 
 */
public interface ActivityLaunchSchemeType {

	// scheme host header
	public static final String SCHEME_HOST 						= "bantang://com.valrabex.BanTang";
	
	// 欢迎页
	public static final String SCHEME_INDEX 					= SCHEME_HOST + "/index";
	// openwebview
	public static final String SCHEME_OPEN_WEBVIEW 				= SCHEME_HOST + "/openWebview";
	// messagelist
	public static final String SCHEME_NOTICE_LIST 				= SCHEME_HOST + "/notice/list";
	// TopicList
	public static final String SCHEME_TOPIC_LIST 				= SCHEME_HOST + "/topic/list";
	// GroupList
	public static final String SCHEME_GROUP_LIST				= SCHEME_HOST + "/post/group/list";
	// KolList
	public static final String SCHEME_KOL_LIST					= SCHEME_HOST + "/kol/list";
	// postlist
	public static final String SCHEME_POST_LIST_ELEMENT 		= SCHEME_HOST + "/post/list/element";
	// postlist
	public static final String SCHEME_POST_LIST_TAG 			= SCHEME_HOST + "/post/list/tag";
	// productlist
	public static final String SCHEME_PRODUCT_LIST 				= SCHEME_HOST + "/product/list";
	// productdetail
	public static final String SCHEME_PRODUCT_DETAIL 			= SCHEME_HOST + "/product/detail";
	// post detail
	public static final String SCHEME_POST_DETAIL 				= SCHEME_HOST + "/post/detail";
	// product_news detail
	public static final String SCHEME_TOPIC_NEWS_DETAIL 		= SCHEME_HOST + "/topic_news/detail";
	// news pic detail
	public static final String SCHEME_TOPIC_NEWS_PIC_DETAIL 	= SCHEME_HOST + "/news_pic/detail";
	// Group detail
	public static final String SCHEME_GROUP_DETAIL 				= SCHEME_HOST + "/post/group/detail";
	// topic_web detail
	public static final String SCHEME_TOPIC_WEB_DETAIL 			= SCHEME_HOST + "/topic_web/detail";
	// topic detail
	public static final String SCHEME_TOPIC_DETAIL 				= SCHEME_HOST + "/topic/detail";
	// subject detail
	public static final String SCHEME_SUBJECT_DETAIL 			= SCHEME_HOST + "/subject/detail";
	// user detail
	public static final String SCHEME_USER_DETAIL 				= SCHEME_HOST + "/users/detail";
	// search
	public static final String SCHEME_SEARCH 					= SCHEME_HOST + "/search?keyword";
	// share
	public static final String SCHEME_SHARE 					= SCHEME_HOST + "/share";
	// login
	public static final String SCHEME_LOGIN   			   		= SCHEME_HOST + "/login";
	// 签到入口
	public static final String SCHEME_SIGNIN 					= SCHEME_HOST + "/signin";
	// 活动列表入口，活动页
	public static final String SCHEME_MALL_PRODUCT_DETAIL		= SCHEME_HOST + "/mall/product/detail";
	// 文章编辑发布
	public static final String SCHEME_TOPIC_ARTICLE_PUBLISH		= SCHEME_HOST + "/article/publish";
	// 热评
	public static final String SCHEME_BRAND_PRODUCT_DETAIL		= SCHEME_HOST + "/brand_product/detail";
	// 热评喜欢点击
	public static final String SCHEME_BRAND_PRODUCT_LIKE_CLICK	= SCHEME_HOST + "/brand_product/like/click";
	// 图冻新闻喜欢点击
	public static final String SCHEME_TOPIC_NEWS_PIC_LIKE_CLICK	= SCHEME_HOST + "/news_pic/like/click";
}
