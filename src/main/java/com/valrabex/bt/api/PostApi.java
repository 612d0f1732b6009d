/*
 * Builds request parameters for the community side: posts, subjects, follows, follow groups and
 * post comments. Each method starts from createRequest or createPagedRequest in BaseApi, so every
 * request carries the common client, user and device fields before its own keys. Paged methods get
 * page and pagesize from createPagedRequest. A few methods also pass setUrl a path with a uid
 * query built from an argument. All methods are static and keep no state, so they can be called in
 * any order.
 */
package com.valrabex.bt.api;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.StringUtils;

/**
 * 社区
 */
public class PostApi extends BaseApi {

    public static RequestParams myAttentionPosts(int page, int pageSize, String firstId) {
        RequestParams params = createPagedRequest("community/post/myAttentionPost", page, pageSize);
        // firstId is already a String; String.valueOf turns a null into the text "null" rather
        // than leaving it null.
        params.put("first_id", String.valueOf(firstId));
        return params;
    }

    /**
     * 社区帖子-列表-单品按分类获取列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    public static RequestParams listPostsByTag(int page, int pageSize, String last_id, String tag_id, String type_id) {
        RequestParams params = createPagedRequest("community/post/listByTag", page, pageSize);
        // All three ids are put as given, with no empty checks or encoding.
        params.put("type_id", type_id);
        params.put("last_id", last_id);
        params.put("tag_id", tag_id);
        return params;
    }

    /**
     * 帖子
     *
     * @param keyword  关键词
     * @param sortType 0价格升序，1价格倒序，2最新  3热门（收藏数和评论数综合、热门 降序）   4热门（收藏数和评论数综合、热门 升序）
     * @param page
     * @param pageSize
     * @return
     */
    public static RequestParams searchPostsByKeyword(String keyword, int sortType, int page, int pageSize) {
        // sortType is sent as its decimal text, so 3 becomes "3".
        RequestParams params = createPagedRequest("search/post/listByKeyword", page, pageSize);
        params.put("keyword", keyword);
        params.put("sort_type", String.valueOf(sortType));
        return params;
    }

    /**
     * 获取用户帖子详情
     *
     * @param postId
     * @param user_id
     * @return
     */
    public static RequestParams postInfo(String postId, String user_id) {
        RequestParams params = createRequest("community/post/info");
        params.put("id", postId);
        // The user id argument goes out under the key trace_id.
        params.put("trace_id", user_id);
        return params;
    }

    /**
     * 小清新社区帖子列表按分类获取(不分页)
     *
     * @param type_id 内容类型ID(4,6暂时没有)0(同数组下面2*2,2)2组合搭配3/4(大牌专属,不分页)1(网友最爱,不分页))
     * @param id      id 2时此参数为分类搜索id 3/4品牌搜索id
     * @return
     */
    public static RequestParams listPostsByCategory(String id, String type_id, int page, int pageSize) {
        // page and pagesize are sent for every type_id, including those the doc marks as not
        // paged.
        RequestParams params = createPagedRequest("community/post/listByCategory", page, pageSize);
        params.put("id", id);
        params.put("type_id", type_id);
        return params;
    }

    /**
     * 帖子广场列表
     *
     * @param page
     * @param pageSize
     * @param element_id 0潮流大事件 1编辑精选2行动步骤3天团粉乐单（网友之星）4心理测试5自检清单
     * @return
     */
    public static RequestParams elementPosts(int page, int pageSize, String element_id) {
        RequestParams params = createPagedRequest("community/post/elementPost", page, pageSize);
        params.put("element_id", element_id);
        return params;
    }

    /**
     * 专题详情列表
     *
     * @param subject_id
     * @param type_id
     * @param last_id
     * @return
     */
    public static RequestParams listSubjectPosts(int page, int pageSize, String subject_id, String type_id, String last_id) {
        RequestParams params = createPagedRequest("community/subject/listPost", page, pageSize);
        // Only last_id passes through StringUtils.encode; subject_id and type_id go as given.
        params.put("last_id", StringUtils.encode(last_id));
        params.put("subject_id", subject_id);
        params.put("type_id", type_id);
        return params;
    }

    /**
     * 获取帖子文章详情
     */
    public static RequestParams postArticle(String articleUrl) {
        RequestParams params = createRequest("community/post/article");
        // setUrl is handed the same path with a uid query that carries articleUrl after
        // StringUtils.encode.
        params.setUrl("community/post/article?uid=" + StringUtils.encode(articleUrl));
        return params;
    }


    /**
     * 热门推荐帖子
     */
    public static RequestParams hotRecommendPosts(String type_id, int page, int pageSize) {
        RequestParams params = createPagedRequest("community/post/hotRecommend", page, pageSize);
        // Unlike postArticle and postIndex, type_id goes into the uid query without
        // StringUtils.encode; page and pagesize were already put by createPagedRequest.
        params.setUrl("community/post/hotRecommend?uid=" + type_id);
        return params;
    }

    /**
     * 社区帖子列表按二级分类获取
     *
     * @param ids     二级分类ID，数组类型：【女士服饰】中分类ID (40),【女士鞋帽】中分类ID (43),【女士箱包】中分类ID (44),【内衣配饰】中分类ID (45),【美容护肤】中分类ID (46),
     * @param type_id 内容类型ID(4,6暂时没有) 枚举类型：0(小PO们)  1(网友热评)
     * @return
     */
    public static RequestParams listPostsBySubclass(String ids, String type_id, int page, int pageSize) {
        RequestParams params = createPagedRequest("community/post/listBySubclass", page, pageSize);
        // ids is one string, put exactly as the caller formatted it.
        params.put("ids", ids);
        params.put("type_id", type_id);
        return params;
    }

    public static RequestParams postIndex(String traceId) {
        RequestParams params = createRequest("community/post/index");
        // traceId is encoded before it goes into the uid query.
        params.setUrl("community/post/index?uid=" + StringUtils.encode(traceId));
        return params;
    }

    //博主之家

    /**
     * 关注-关注列表
     */
    public static RequestParams listAttentions(String visit_user_id, int page, int pageSize) {
        // The follow and fan lists share the users/fllow path and take the visited user's id,
        // while add and delete take only the friend id.
        RequestParams params = createPagedRequest("users/fllow/listAttention", page, pageSize);
        params.put("visit_user_id", visit_user_id);
        return params;
    }

    /**
     * 关注-添加关注
     */
    public static RequestParams addAttention(String friend_id) {
        RequestParams params = createRequest("users/fllow/add");
        // The acting user comes from the common oauth_token and track_user_id, so only the target
        // id is sent.
        params.put("friend_id", friend_id);
        return params;
    }

    /**
     * 关注-粉丝列表
     */
    public static RequestParams listBeAttentions(String visit_user_id, int page, int pageSize) {
        RequestParams params = createPagedRequest("users/fllow/listBeAttention", page, pageSize);
        params.put("visit_user_id", visit_user_id);
        return params;
    }

    /**
     * 关注-取消关注
     */
    public static RequestParams deleteAttention(String friend_id) {
        RequestParams params = createRequest("users/fllow/delete");
        params.put("friend_id", friend_id);
        return params;
    }

    /**
     * 品牌 关联帖子列表
     */
    public static RequestParams relationPosts(String id, int page, int pageSize) {
        RequestParams params = createPagedRequest("products/brandProduct/relationPostList", page, pageSize);
        params.put("id", id);
        return params;
    }

    /**
     * 专题详情
     */
    public static RequestParams subjectInfo(String subject_id) {
        RequestParams params = createRequest("community/subject/info");
        params.put("subject_id", subject_id);
        return params;
    }

    /**
     * 添加关注组
     *
     * @param group_id 关注组ID
     * @return
     */
    public static RequestParams addCommunityGroup(String group_id) {
        // As with the follow calls, the group is joined or left for the user named by the common
        // params.
        RequestParams params = createRequest("user/addCommunityGroup");
        params.put("group_id", group_id);
        return params;
    }

    /**
     * 删除关注组
     *
     * @param group_id 关注组ID
     * @return
     */
    public static RequestParams deleteCommunityGroup(String group_id) {
        RequestParams params = createRequest("user/deleteCommunityGroup");
        params.put("group_id", group_id);
        return params;
    }

    /**
     * 热门关注接口
     *
     * @param post_id PostId
     * @return
     */
    public static RequestParams postActiveUser(String post_id) {
        RequestParams params = createRequest("community/post/postActiveUser");
        params.put("post_id", post_id);
        return params;
    }

    /**
     * 获取活跃用户接口
     *
     * @param ids 关注组ID
     * @return
     */
    public static RequestParams groupActiveUser(String ids) {
        RequestParams params = createRequest("community/group/activeUser");
        // ids is a single string of group ids.
        params.put("ids", ids);
        return params;
    }

    /**
     * 风格定制分类详情
     *
     * @param id 风格分类ID
     * @return
     */
    public static RequestParams categoryInfo(String id) {
        RequestParams params = createRequest("category/categoryInfo");
        params.put("id", id);
        return params;
    }

    /**
     * 帖子的评论列表 (comments of type 4, the post comments that UserApi.deleteComment deletes)
     */
    public static RequestParams postComments(String postId, int page, int pageSize) {
        RequestParams params = createPagedRequest("comm/comments/newList", page, pageSize);
        // Shares the comm/comments endpoints with ProductApi, which sends type_id "2" instead.
        params.put("type_id", "4");
        params.put("object_id", postId);
        return params;
    }

    /**
     * 帖子评论添加; an empty at-user or at-comment id is sent as "0", as for product comments.
     */
    public static RequestParams addPostComment(String postId, String content, String atUserId, String atCommentId) {
        RequestParams params = createRequest("comm/comments/add");
        params.put("type_id", "4");
        params.put("object_id", postId);
        // The content goes under the key conent, the same key ProductApi.addProductComment uses.
        params.put("conent", content);
        // An empty atUserId such as "" sends "0", while "12" is sent as "12"; the comment id
        // follows the same rule.
        params.put("at_user_id", StringUtils.isEmpty(atUserId) ? "0" : atUserId);
        params.put("commentId", StringUtils.isEmpty(atCommentId) ? "0" : atCommentId);
        return params;
    }
}
