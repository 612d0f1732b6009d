/*
 * Holds one tab's saved list: its items, page index, and first visible position with its pixel
 * offset, written and read by CategoryDetailFra.switchState.
 */
package com.valrabex.bt.activity.community.category;

import com.valrabex.bt.bean.community.PostBaseType;

import java.util.List;

/**
 * Des:保存帖子/专题状态
 */
public class ListState {
    final CategoryDetailFra fragment;
    List<PostBaseType> items;
    //帖子页号
    int pageIndex;
    // 可见的第一个item position
    int firstVisiblePosition;
    // 第一个item 偏移量
    int firstVisibleOffset;

    public ListState(CategoryDetailFra fragment) {
        this.fragment = fragment;
    }
}
