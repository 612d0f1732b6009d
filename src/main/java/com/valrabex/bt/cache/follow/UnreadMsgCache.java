package com.valrabex.bt.cache.follow;

import com.valrabex.bt.api.BaseApi;
import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.cache.AbstractRequestCache;

import java.util.List;

/**
 * Asks the server for the signed-in user's unread counts (notices, community messages) and passes
 * each answer to the listeners: the main tab bar's badges, the community and the message pages.
 */
public class UnreadMsgCache extends AbstractRequestCache<UnreadMsgListener, Object> {

    private static final int NOTICE = 1;
    private static final int PAG = 2;

    private static UnreadMsgCache instance;

    private UnreadMsgCache() {
    }

    public static UnreadMsgCache getInstance() {
        if (instance == null) {
            instance = new UnreadMsgCache();
        }
        return instance;
    }

    public void requestUnreadNotice() {
        startRequest(NOTICE, BaseApi.createRequest("users/notice/unreadCount"),
                new UnreadCallback(this, UnreadNoticeMsgResult.class));
    }

    public void requestUnreadPag() {
        startRequest(PAG, BaseApi.createRequest("community/post/unreadCount"),
                new UnreadCallback(this, UnreadPagMsgResult.class));
    }

    /**
     * Drops the requests still running, so no count of a user who has signed out arrives.
     */
    public void clear() {
        cancelRequest(NOTICE);
        cancelRequest(PAG);
    }

    void onUnreadLoaded(Object result) {
        load(false, null, result);
    }

    @Override
    protected void dispatch(List<UnreadMsgListener> listeners, String action, Object result) {
        for (UnreadMsgListener listener : listeners) {
            if (result instanceof UnreadNoticeMsgResult) {
                listener.onNoticeLoaded((UnreadNoticeMsgResult) result);
            } else {
                listener.onPagLoaded((UnreadPagMsgResult) result);
            }
        }
    }
}
