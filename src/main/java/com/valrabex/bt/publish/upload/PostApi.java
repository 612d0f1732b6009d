/*
 * Builds the request parameters for the post endpoints; each factory starts from
 * BaseApi.createRequest with an endpoint path, and the ones that act for a user add the oauth
 * token.
 */
package com.valrabex.bt.publish.upload;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.api.BaseApi;
import com.valrabex.bt.api.CommonParams;

public class PostApi extends BaseApi implements CommonParams {

    public static RequestParams createDownStickersRequest() {
        return createRequest("base/sync/downStickers");
    }

    /**
     * pics and products arrive as already serialised JSON strings; content, tags, pics and
     * products are always put, while subject, topic and group ids are sent only when non-empty, so
     * a null or empty id leaves its key out.
     */
    public static RequestParams createAddPostRequest(String token, String subjectId, String topicId, String groupId, String content, String tags, String pics, String products) {
        RequestParams params = createRequest("community/post/add");
        params.put("oauth_token", token);
        params.put("content", content);
        params.put("tags", tags);
        params.put("pics", pics);
        params.put("products", products);
        if (!StringUtils.isEmpty(subjectId)) {
            params.put("subject_id", subjectId);
        }
        if (!StringUtils.isEmpty(topicId)) {
            params.put("topic_id", topicId);
        }
        if (!StringUtils.isEmpty(groupId)) {
            params.put("group_id", groupId);
        }
        return params;
    }

    public static RequestParams createRecTagsRequest() {
        return createRequest("community/post/editorRecTags");
    }

    public static RequestParams createPicTokenRequest(String token) {
        RequestParams params = createRequest("base/upload/postPicToken");
        params.put("oauth_token", token);
        return params;
    }
}
