package com.valrabex.bt.cache.follow;

import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer to an unread count request; a failed request leaves the badges as they are.
 */
class UnreadCallback extends BaseRequestCallback<Object> {

    private final UnreadMsgCache cache;

    UnreadCallback(UnreadMsgCache cache, Class resultClass) {
        super(resultClass);
        this.cache = cache;
    }

    @Override
    public void onTaskResult(Object data) {
        if (data != null) {
            cache.onUnreadLoaded(data);
        }
    }
}
