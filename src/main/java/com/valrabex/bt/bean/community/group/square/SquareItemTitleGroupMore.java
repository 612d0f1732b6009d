/*
 * Title row with no data of its own, reported as TYPE_TITLE_GROUP_MORE.
 */
package com.valrabex.bt.bean.community.group.square;

/**
 * 推荐逛街 - 我的逛街 标题
 * 
 */
public class SquareItemTitleGroupMore implements SquareItem {

    @Override
    public int getSquareItemType() {
        return TYPE_TITLE_GROUP_MORE;
    }

}
