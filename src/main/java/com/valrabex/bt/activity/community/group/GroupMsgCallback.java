/*
 * Callback for the group-dynamics request made by the square fragment. A result is cast to a list
 * of GroupMsg and handed to the fragment, while failures leave the square unchanged.
 */
package com.valrabex.bt.activity.community.group;

import com.valrabex.bt.bean.community.group.GroupMsg;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.List;

/**
 * 小组动态请求回调
 */
class GroupMsgCallback extends BaseRequestCallback {

    final GroupSquareFra fragment;

    GroupMsgCallback(GroupSquareFra groupSquareFra, Class clazz) {
        super(clazz);
        this.fragment = groupSquareFra;
    }

    @Override
    public void onTaskFailed(int what, String msg) {

    }

    public void onGroupMsgs(List<GroupMsg> list) {
        fragment.setGroupMsgs(list);
    }

    @Override
    public void onTaskResult(Object result) {
        onGroupMsgs((List) result);
    }
}
