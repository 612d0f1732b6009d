/*
 * Builds request parameters for topics and articles: scene lists, recommendations, topic detail,
 * collections, comments, news pictures, and the article editor's brand, product, edit, preview and
 * publish calls. Each method starts from BaseApi's createRequest or createPagedRequest, so the
 * common client, user and device fields are always present before the method's own keys.
 * topicsByScene and the two listByUsers builders set sort_type according to which public method
 * the caller picks. previewArticle and publishArticle share one optional article id: when it is
 * given they send it as id, and when it is empty they omit it.
 */
package com.valrabex.bt.api;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.StringUtils;

/**
 * 话题
 */
public class TopicApi extends BaseApi {

    public static RequestParams sceneCategories() {
        return createRequest("category/scene");
    }

    /** 热门话题列表 - 人气最高 */
    public static RequestParams hotTopicList(int page, int pageSize) {
        // Sends only the page fields on top of the common params.
        return createPagedRequest("recommend/hotTopicList",page, pageSize);
    }

    public static RequestParams recommendIndex(int app_open_count, long update_time, long last_get_time, int page, int pagesize) {
        RequestParams params = createPagedRequest("recommend/index", page, pagesize);
        params.put("app_open_count", String.valueOf(app_open_count));
        params.put("update_time", String.valueOf(update_time));
        // last_get_time is integer-divided by 1000 before sending, so 1700999 becomes "1700";
        // update_time is sent unchanged.
        params.put("last_get_time", String.valueOf(last_get_time / 1000));
        return params;
    }

    /**
     * APP 美学个性化推荐列表
     *
     * @param app_open_count
     * @param update_time
     * @param last_get_time
     * @param page
     * @param pagesize
     * @return
     */
    public static RequestParams recommendIndexForUser(String traceId, int app_open_count, long update_time, long last_get_time, int page, int pagesize) {
        RequestParams params = createPagedRequest("recommend/index", page, pagesize);
        params.put("app_open_count", String.valueOf(app_open_count));
        params.put("update_time", String.valueOf(update_time));
        params.put("last_get_time", String.valueOf(last_get_time / 1000));
        // setUrl gets the path with a uid query holding the encoded traceId, plus v=15, the same v
        // value that addCommonParams puts.
        params.setUrl("recommend/index?uid=" + StringUtils.encode(traceId)+"&v=15");
        return params;
    }

    /**
     * 添加一个文章收藏
     */
    public static RequestParams addTopicCollect(String id, String trace_id) {
        RequestParams params = createRequest("topics/collect/add");
        params.put("id", id);
        params.put("trace_id", trace_id);
        return params;
    }

    public static RequestParams addTopicComment(String topic_id, String content, String at_user_id, String at_comment_id) {
        RequestParams params = createRequest("topics/comment/add");
        params.put("id", topic_id);
        params.put("content", content);
        // Unlike the post and product comment builders, empty reply ids are sent as given rather
        // than replaced with "0", and the keys are at_user_id and at_comment_id.
        params.put("at_user_id", at_user_id);
        params.put("at_comment_id", at_comment_id);
        return params;
    }

    public static RequestParams publishNewsProduct(String id, String product_url, String product_pic_url, String product_title, String product_price, String product_platform) {
        RequestParams params = createRequest("topics/newsPic/publishProduct");
        // The id goes out under the key pic_id.
        params.put("pic_id", id);
        params.put("product_url", product_url);
        params.put("product_pic_url", product_pic_url);
        params.put("product_title", product_title);
        params.put("product_price", product_price);
        params.put("product_platform", product_platform);
        return params;
    }

    /**
     * 获取文章详情
     */
    public static RequestParams topicNewInfo(String id, String trace_id, boolean statistics_uv,String relate_pid, boolean isNight) {
        RequestParams params = createRequest("topic/newInfo");
        params.put("id", id);
        params.put("trace_id", trace_id);
        // relate_pid is always put after StringUtils.encode, even when empty, whereas
        // ProductApi.productNewInfo leaves it out when empty.
        params.put("relate_pid", StringUtils.encode(relate_pid));
        // Both flags become "1" for true and "0" for false.
        params.put("statistics_uv", statistics_uv ? "1" : "0");
        params.put("is_night",isNight ? "1" : "0");
        return params;
    }

    private static RequestParams topicsByScene(String id, boolean compared, int page, int pageSize) {
        RequestParams params = createPagedRequest("search/topic/listByScene", page, pageSize);
        params.put("id", id);
        // compared true sends sort_type "0" and false sends "1"; sceneTopics and sceneTopicsAlt
        // each fix one of them.
        params.put("sort_type", compared ? "0" : "1");
        return params;
    }

    public static RequestParams userRecommendArticles(int page, int pageSize) {
        return createPagedRequest("recommend/userRecommendArticleList", page, pageSize);
    }

    public static RequestParams topicsByIds(String ids) {
        RequestParams params = createRequest("topics/topic/listByIds");
        // ids is a single string, put as given.
        params.put("ids", ids);
        return params;
    }

    public static RequestParams userTopics(String traceId, int page, int pageSize) {
        RequestParams params = createPagedRequest("topics/topic/listByUsers", page, pageSize);
        // Sends sort_type "1" with a uid query carrying traceId unencoded; latestUserTopics uses
        // the same path with sort_type "0" and no uid query.
        params.put("sort_type", "1");
        params.setUrl("topics/topic/listByUsers?uid="+traceId);
        return params;
    }

    public static RequestParams deleteTopicCollect(String id, String trace_id) {
        RequestParams params = createRequest("topics/collect/delete");
        params.put("id", id);
        params.put("trace_id", trace_id);
        return params;
    }

    /**
     * 最新一批精选话题获取
     */
    public static RequestParams newestTopics(int page, int pageSize) {
        return createPagedRequest("recommend/newestTopic", page, pageSize);
    }

    public static RequestParams deleteTopicComment(String commentId) {
        RequestParams params = createRequest("topics/comment/delete");
        params.put("id", commentId);
        return params;
    }

    public static RequestParams publishedTopics(String visitUserId, int page, int pageSize) {
        RequestParams params = createPagedRequest("users/center/publishTopic", page, pageSize);
        // visitUserId is encoded here, but collectedTopics sends it as given.
        params.put("visit_user_id", StringUtils.encode(visitUserId));
        return params;
    }

    /**
     * 用户创建的话题，按照创建时间排序
     * @param page
     * @param pageSize
     * @return
     */
    public static RequestParams latestUserTopics(int page, int pageSize) {
        RequestParams params = createPagedRequest("topics/topic/listByUsers",page, pageSize);
        params.put("sort_type", "0");
        return params;
    }

    public static RequestParams newsPicInfo(String id) {
        RequestParams params = createRequest("topics/newsPic/info");
        params.put("id", id);
        return params;
    }

    public static RequestParams sceneTopics(String categoryId, int page, int pageSize) {
        // Passes true, so sort_type is "0".
        return topicsByScene(categoryId, true, page, pageSize);
    }

    public static RequestParams videoTopics(int page, int pageSize) {
        return createPagedRequest("topics/video/listByAll", page, pageSize);
    }

    public static RequestParams addNewsPicLike(String id) {
        RequestParams params = createRequest("topics/newsPic/addLike");
        params.put("id", id);
        return params;
    }

    public static RequestParams sceneTopicsAlt(String categoryId, int page, int pageSize) {
        // Passes false, so sort_type is "1".
        return topicsByScene(categoryId, false, page, pageSize);
    }

    public static RequestParams newsTopics(int page, int pageSize) {
        return createPagedRequest("topics/news/listByAll", page, pageSize);
    }

    public static RequestParams deleteNewsPicLike(String id) {
        RequestParams params = createRequest("topics/newsPic/deleteLike");
        params.put("id", id);
        return params;
    }

    public static RequestParams sceneTopicList(String sceneId, int page, int pageSize) {
        // Uses a different path from topicsByScene, topics/topic/listByScene, and sends no
        // sort_type.
        RequestParams params = createPagedRequest("topics/topic/listByScene", page, pageSize);
        params.put("id", sceneId);
        return params;
    }

    public static RequestParams batchDeleteNewsPicLikes(String topic_ids) {
        RequestParams params = createRequest("topics/newsPic/batchDeleteLike");
        params.put("ids", topic_ids);
        return params;
    }

    /**
     *
     * @param visitUserId 用户ID
     * @param page 页
     * @param pageSize 页大小
     * @return
     */
    public static RequestParams collectedTopics(String visitUserId, int page, int pageSize) {
        RequestParams params = createPagedRequest("users/center/collectTopic", page, pageSize);
        params.put("visit_user_id", visitUserId);
        return params;
    }

    public static RequestParams productLikes(String productId) {
        // A product endpoint built from this class; it sends only the product id.
        RequestParams params = createRequest("product/productLikes");
        params.put("id", productId);
        return params;
    }

    public static RequestParams topicComments(String topic_id, int page, int pageSize) {
        RequestParams params = createPagedRequest("topics/comment/list", page, pageSize);
        params.put("id", topic_id);
        return params;
    }

    public static RequestParams searchTopicsByKeyword(String keyword, int page, int pageSize) {
        // Paged by hand, with the same keys createPagedRequest uses.
        RequestParams params = createRequest("search/topic/listByKeyword");
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    public static RequestParams brandProductTopics(String id, int page, int pageSize) {
        RequestParams params = createPagedRequest("products/brandProduct/relationArticleTopicList", page, pageSize);
        params.put("id", id);
        return params;
    }

    public static RequestParams newsPicProducts(String topic_id, int page, int pageSize) {
        RequestParams params = createPagedRequest("topics/newsPic/products", page, pageSize);
        params.put("id", topic_id);
        return params;
    }

    /** 重新编辑: 已发布文章的编辑内容 (标题, 封面, 内容块) */
    public static RequestParams getTopicForEdit(String articleId) {
        RequestParams params = createRequest("topics/article/editInfo");
        params.put("id", articleId);
        return params;
    }

    /** 文章关联商品: 按关键字找品牌 */
    public static RequestParams searchBrands(String keyword, int page, int pageSize) {
        RequestParams params = createPagedRequest("topics/article/searchBrand", page, pageSize);
        params.put("keyword", keyword);
        return params;
    }

    /** 文章关联商品: 按关键字找品牌下 (品牌为空时不限品牌) 的商品 */
    public static RequestParams searchBrandProducts(String brandId, String keyword, int page, int pageSize) {
        RequestParams params = createPagedRequest("topics/article/searchProduct", page, pageSize);
        // brandId is put as given, even when empty.
        params.put("brand_id", brandId);
        params.put("keyword", keyword);
        return params;
    }

    /** 文章关联商品: 品牌的商品列表 */
    public static RequestParams getBrandProducts(String brandId, int page, int pageSize) {
        RequestParams params = createPagedRequest("topics/article/brandProducts", page, pageSize);
        params.put("brand_id", brandId);
        return params;
    }

    /** 发布文章 (articleId非空时为重新编辑后发布); article为文章编辑内容的JSON */
    public static RequestParams publishArticle(String token, String articleId, String article) {
        RequestParams params = createRequest("topics/article/publish");
        // The caller's token is put after the common one.
        params.put("oauth_token", token);
        // An empty articleId sends no id key; a non-empty one sends it as id.
        if (!StringUtils.isEmpty(articleId)) {
            params.put("id", articleId);
        }
        params.put("article", article);
        return params;
    }

    /** 预览文章: 服务端按文章编辑内容的JSON生成的页面 */
    public static RequestParams previewArticle(String articleId, String article) {
        RequestParams params = createRequest("topics/article/preview");
        // Follows the same optional id rule as publishArticle, but puts no extra token.
        if (!StringUtils.isEmpty(articleId)) {
            params.put("id", articleId);
        }
        params.put("article", article);
        return params;
    }
}
