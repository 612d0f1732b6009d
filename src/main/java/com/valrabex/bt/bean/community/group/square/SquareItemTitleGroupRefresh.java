/*
 * Title row with no data of its own, reported as TYPE_TITLE_GROUP_REFRESH.
 */
package com.valrabex.bt.bean.community.group.square;

/**
 * 推荐逛街 - 我的逛街标题
 * 
 */
public class SquareItemTitleGroupRefresh implements SquareItem {

    @Override
    public int getSquareItemType() {
        return TYPE_TITLE_GROUP_REFRESH;
    }

}
