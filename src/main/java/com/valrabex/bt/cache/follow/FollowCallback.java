package com.valrabex.bt.cache.follow;

import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer to a follow or unfollow request.
 */
class FollowCallback extends BaseRequestCallback<Object> {

    private final FollowCache cache;
    private final FollowInfo info;
    private final String followType;

    FollowCallback(FollowCache cache, FollowInfo info, String followType) {
        super(String.class);
        this.cache = cache;
        this.info = info;
        this.followType = followType;
    }

    @Override
    public void onTaskResult(Object data) {
        cache.onToggled(info, followType);
    }
}
