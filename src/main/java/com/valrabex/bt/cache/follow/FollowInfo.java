package com.valrabex.bt.cache.follow;

/**
 * A user that can be followed: the user id and the follow type ("0" not followed, "1" followed,
 * "3" followed both ways).
 */
public interface FollowInfo {

    String getAttrFollowType();

    String getAttrUserId();

    void setAttrFollowType(String followType);
}
