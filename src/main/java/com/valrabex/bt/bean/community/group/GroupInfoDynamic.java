/*
 * Holds a group's view, follower and post counts as strings, each defaulting to "" and normalized
 * by its setter.
 */
package com.valrabex.bt.bean.community.group;

import com.rentalor.util.StringUtils;

/**
 * 逛街动态信息
 * 
 */
public class GroupInfoDynamic {

    private String views = "";
    private String attentions = "";
    private String posts = "";

    public String getAttentions() {
        return attentions;
    }

    public String getPosts() {
        return posts;
    }

    public String getViews() {
        return views;
    }

    public void setAttentions(String attentions) {
        this.attentions = StringUtils.nullToEmpty(attentions);
    }

    public void setPosts(String posts) {
        this.posts = StringUtils.nullToEmpty(posts);
    }

    public void setViews(String views) {
        this.views = StringUtils.nullToEmpty(views);
    }

    /**
     * Overwrites all three counts from p, or leaves them as they are when p is null. It returns
     * this so GroupInfo.copy can create and fill a block in one expression.
     */
    public GroupInfoDynamic copy(GroupInfoDynamic p) {
        if (p != null) {
            setPosts(p.getPosts());
            setAttentions(p.getAttentions());
            setViews(p.getViews());
        }
        return this;
    }

}
