/*
 * Plain holder pairing a list of goods categories with a list of scene categories; neither list is
 * created here, so both stay null until set.
 */
package com.valrabex.Better.bean.common;

import java.util.List;

public class CategoryListJson {

    private List<CategoryGoods> cate_list;
    private List<CategoryScene> scene_list;

    public List<CategoryGoods> getCate_list() {
        return cate_list;
    }

    public List<CategoryScene> getScene_list() {
        return scene_list;
    }

    public void setCate_list(List<CategoryGoods> cate_list) {
        this.cate_list = cate_list;
    }

    public void setScene_list(List<CategoryScene> scene_list) {
        this.scene_list = scene_list;
    }
}
