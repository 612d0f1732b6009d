/*
 * Extends GroupInfo with the followers list and the owner author. The GroupInfo copy logic does
 * not carry these two fields, and both stay null until set.
 */
package com.valrabex.bt.bean.community.group;

import com.valrabex.bt.bean.community.Author;

import java.util.List;

/**
 * 逛街详情
 * 
 */
public class GroupInfoDetail extends GroupInfo {

    // 关注列表
    private List<Author> attention_users;

    // 圈主信息
    private Author author;

    public List<Author> getAttention_users() {
        return attention_users;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAttention_users(List<Author> attention_users) {
        this.attention_users = attention_users;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

}
