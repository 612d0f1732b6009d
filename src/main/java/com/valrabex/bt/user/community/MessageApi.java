package com.valrabex.bt.user.community;

import com.rentalor.http.request.RequestParams;
import com.valrabex.bt.api.BaseApi;

/**
 * 留言板接口: the signed-in user's message board with the staff.
 */
public class MessageApi extends BaseApi {

    /**
     * A page of the board: the newest messages before lastMsgId (0 for the newest of all).
     */
    public static RequestParams getMessageList(int lastMsgId, int page, int pageSize) {
        RequestParams params = createPagedRequest("users/message/list", page, pageSize);
        params.put("last_id", String.valueOf(lastMsgId));
        return params;
    }

    /**
     * 发送留言
     */
    public static RequestParams publishMessage(String content) {
        RequestParams params = createRequest("users/message/add");
        params.put("content", content);
        return params;
    }
}
