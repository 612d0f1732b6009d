package com.valrabex.bt.cache.follow;

/**
 * Told of each follow or unfollow that FollowCache made.
 */
public interface FollowListener {

    void onChanged(FollowInfo followInfo);
}
