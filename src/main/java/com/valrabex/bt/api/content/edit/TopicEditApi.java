package com.valrabex.bt.api.content.edit;

import com.rentalor.http.request.RequestParams;
import com.valrabex.bt.api.BaseApi;

/**
 * Editing the user's own articles (topics) on the server.
 */
public class TopicEditApi extends BaseApi {

    /**
     * Deletes the signed-in user's article of that id.
     */
    public static RequestParams deleteTopic(String id) {
        // Only builds the request; the article's id travels as "id".
        RequestParams params = createRequest("topics/topic/delete");
        params.put("id", id);
        return params;
    }
}
