package com.valrabex.bt.user.community;

import com.rentalor.http.request.RequestParams;
import com.valrabex.bt.api.BaseApi;

/**
 * Function: 帖子收藏接口
 */
public class CommunityApi2 extends BaseApi {

    /**
     * 收藏帖子
     */
    public static RequestParams addLike(String postId, String traceId) {
        RequestParams params = createRequest("community/post/like/add");
        params.put("id", postId);
        params.put("trace_id", traceId);
        return params;
    }

    /**
     * 取消收藏帖子
     */
    public static RequestParams deleteLike(String postId, String traceId) {
        RequestParams params = createRequest("community/post/like/delete");
        params.put("id", postId);
        params.put("trace_id", traceId);
        return params;
    }
}
