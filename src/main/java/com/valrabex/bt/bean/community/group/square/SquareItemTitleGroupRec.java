/*
 * Title row with no data of its own, reported as TYPE_TITLE_GROUP_REC.
 */
package com.valrabex.bt.bean.community.group.square;

/**
 * 推荐逛街 - 热门逛街标题
 * 
 */
public class SquareItemTitleGroupRec implements SquareItem {

    @Override
    public int getSquareItemType() {
        return TYPE_TITLE_GROUP_REC;
    }

}
