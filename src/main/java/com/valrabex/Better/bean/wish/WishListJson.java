/*
 * Wraps a list of Wish boxes and a list of default name strings; both lists are held by reference
 * and stay null until set.
 */
package com.valrabex.Better.bean.wish;

import java.util.List;

public class WishListJson {
    private List<Wish> box_list;
    private List<String> default_name;

    public List<Wish> getBox_list() {
        return box_list;
    }

    public List<String> getDefault_name() {
        return default_name;
    }

    public void setBox_list(List<Wish> box_list) {
        this.box_list = box_list;
    }

    public void setDefault_name(List<String> default_name) {
        this.default_name = default_name;
    }

}
