/*
 * Pairs a group id with its unread message count. The count defaults to 0, and its setter stores
 * any int without a check, negatives included.
 */
package com.valrabex.bt.bean.community.group;

import com.rentalor.util.StringUtils;

/**
 * 逛街消息
 * 
 */
public class GroupMsg {

    private String group_id = "";
    private int unread_count;

    public String getGroup_id() {
        return group_id;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setGroup_id(String group_id) {
        this.group_id = StringUtils.nullToEmpty(group_id);
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

}
