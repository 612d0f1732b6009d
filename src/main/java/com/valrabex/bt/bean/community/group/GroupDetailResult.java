/*
 * Bundles the group detail object with the general post list and the caller's own post list.
 * Setters store references and nothing has a default, so each getter may return null until it is
 * set.
 */
package com.valrabex.bt.bean.community.group;

import com.valrabex.bt.bean.community.post.PostInfo;

import java.util.List;

/**
 * 逛街详情的返回结果
 * 
 */
public class GroupDetailResult {

    private GroupInfoDetail info;
    private List<PostInfo> post_list;

    // 自己发的帖子列表
    private List<PostInfo> self_post_list;

    public GroupInfoDetail getInfo() {
        return info;
    }

    public List<PostInfo> getPost_list() {
        return post_list;
    }

    public List<PostInfo> getSelf_post_list() {
        return self_post_list;
    }

    public void setInfo(GroupInfoDetail info) {
        this.info = info;
    }

    public void setPost_list(List<PostInfo> post_list) {
        this.post_list = post_list;
    }

    public void setSelf_post_list(List<PostInfo> self_post_list) {
        this.self_post_list = self_post_list;
    }

}
