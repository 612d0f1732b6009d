package com.valrabex.bt.cache.follow;

import com.valrabex.bt.bean.community.group.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups joined and left since the last clear, each group in one list only: its latest
 * change.
 */
public class GroupAttentionList {

    private final List<GroupInfo> followedGroups = new ArrayList<>();
    private final List<GroupInfo> unfollowedGroups = new ArrayList<>();

    public void addGroup(GroupInfo group) {
        followedGroups.remove(group);
        unfollowedGroups.remove(group);
        if (group.isAttention()) {
            followedGroups.add(group);
        } else {
            unfollowedGroups.add(group);
        }
    }

    public List<GroupInfo> getFollowedGroups() {
        return new ArrayList<>(followedGroups);
    }

    public List<GroupInfo> getUnfollowedGroups() {
        return new ArrayList<>(unfollowedGroups);
    }

    public boolean isEmpty() {
        return followedGroups.isEmpty() && unfollowedGroups.isEmpty();
    }

    public void clear() {
        followedGroups.clear();
        unfollowedGroups.clear();
    }
}
