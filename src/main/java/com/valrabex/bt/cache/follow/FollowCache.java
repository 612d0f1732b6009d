package com.valrabex.bt.cache.follow;

import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.cache.AbstractRequestCache;

import java.util.List;

/**
 * Follows and unfollows users; the screens showing a user learn the new follow type from
 * FollowListener once the server has accepted the change.
 */
public class FollowCache extends AbstractRequestCache<FollowListener, FollowInfo> {

    private static FollowCache instance;

    private FollowCache() {
    }

    public static FollowCache getInstance() {
        if (instance == null) {
            instance = new FollowCache();
        }
        return instance;
    }

    /**
     * Unfollows a followed user ("1" or "3"), follows any other; one request per user id.
     */
    public void toggle(FollowInfo info) {
        String type = info.getAttrFollowType();
        boolean followed = "1".equals(type) || "3".equals(type);
        String userId = info.getAttrUserId();
        startRequest(userId.hashCode(),
                followed ? PostApi.deleteAttention(userId) : PostApi.addAttention(userId),
                new FollowCallback(this, info, followed ? "0" : "1"));
    }

    /**
     * The server accepted the change: the user gets the new type and the listeners are told.
     */
    void onToggled(FollowInfo info, String followType) {
        info.setAttrFollowType(followType);
        load(false, info.getAttrUserId(), info);
    }

    @Override
    protected void dispatch(List<FollowListener> listeners, String action, FollowInfo info) {
        for (FollowListener listener : listeners) {
            listener.onChanged(info);
        }
    }
}
