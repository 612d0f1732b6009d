package com.valrabex.bt.cache.follow;

import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;

/**
 * Told of each unread count UnreadMsgCache receives from the server.
 */
public interface UnreadMsgListener {

    /**
     * The unread notices of the signed-in user (likes, comments and @, official).
     */
    void onNoticeLoaded(UnreadNoticeMsgResult result);

    /**
     * The unread community messages of the signed-in user.
     */
    void onPagLoaded(UnreadPagMsgResult result);
}
