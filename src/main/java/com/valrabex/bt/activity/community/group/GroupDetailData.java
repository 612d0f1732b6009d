/*
 * Plain holder that pairs a group detail result with an integer index.
 */
package com.valrabex.bt.activity.community.group;

import com.valrabex.bt.bean.community.group.GroupDetailResult;

/**
 * 小组详情数据
 */
public class GroupDetailData {

    public int index;
    public GroupDetailResult result;
}
