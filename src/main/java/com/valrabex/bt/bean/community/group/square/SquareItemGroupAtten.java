/*
 * A followed-group row: GroupInfo data plus a local message count, reported as TYPE_GROUP_ATTEN.
 */
package com.valrabex.bt.bean.community.group.square;

import com.valrabex.bt.bean.community.group.GroupInfo;

/**
 * 逛街信息
 * 
 */
public class SquareItemGroupAtten extends GroupInfo implements SquareItem {

    private int lMsgCount;

    public SquareItemGroupAtten() {
        super();
    }

    public SquareItemGroupAtten(GroupInfo p) {
        // Copies through GroupInfo.copy, so lMsgCount starts at 0 rather than coming from p.
        super(p);
    }

    @Override
    public int getSquareItemType() {
        return TYPE_GROUP_ATTEN;
    }

    public int getlMsgCount() {
        return lMsgCount;
    }

    public void setlMsgCount(int lMsgCount) {
        this.lMsgCount = lMsgCount;
    }

}
