/*
 * A recommended-group row: plain GroupInfo data, built empty or copied from another GroupInfo,
 * reported as TYPE_GROUP_REC.
 */
package com.valrabex.bt.bean.community.group.square;

import com.valrabex.bt.bean.community.group.GroupInfo;

/**
 * 逛街信息
 * 
 */
public class SquareItemGroupRec extends GroupInfo implements SquareItem {

    public SquareItemGroupRec() {
        super();
    }

    public SquareItemGroupRec(GroupInfo p) {
        super(p);
    }

    @Override
    public int getSquareItemType() {
        return TYPE_GROUP_REC;
    }
}
