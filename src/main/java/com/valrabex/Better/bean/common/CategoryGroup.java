/*
 * Wraps a list of categories together with a type tag, TYPE_GOODS or TYPE_SCENE, and exposes it
 * through the ListData contract. get and size delegate to CollectionUtil instead of using the list
 * directly, and the tag is never checked against what the list holds.
 */
package com.valrabex.Better.bean.common;

import com.rentalor.adapter.ListData;
import com.rentalor.util.CollectionUtil;

import java.util.List;

public class CategoryGroup implements ListData<CategoryBase> {

    public static final int TYPE_GOODS = 1;
    public static final int TYPE_SCENE = 2;
    private List<? extends CategoryBase> cagegoryList;
    private int type;

    public CategoryBase get(int index) {
        return CollectionUtil.getItem(cagegoryList, index);
    }

    public List<? extends CategoryBase> getCagegoryList() {
        return cagegoryList;
    }

    public int getType() {
        return type;
    }

    public void setCagegoryList(List<? extends CategoryBase> cagegoryList) {
        this.cagegoryList = cagegoryList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int size() {
        return CollectionUtil.size(cagegoryList);
    }
}
