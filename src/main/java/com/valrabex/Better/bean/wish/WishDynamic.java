/*
 * Holds a wish's follow and product counts plus a follow flag kept as a string starting at "0",
 * where isFollow is true only for "1". clone is a field copy, which is enough because every field
 * is a primitive or a string, and any clone failure returns a fresh default instance. setIs_follow
 * passes "0" as the default to StringUtils.nullToDefault.
 */
package com.valrabex.Better.bean.wish;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class WishDynamic implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;
    private int follow;
    private int product;
    private String is_follow = "0";

    @Override
    public WishDynamic clone() {
        WishDynamic dynamic;
        try {
            dynamic = (WishDynamic) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            dynamic = new WishDynamic();
        }
        return dynamic;
    }

    public int getFollow() {
        return follow;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public int getProduct() {
        return product;
    }

    public boolean isFollow() {
        return "1".equals(is_follow);
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = StringUtils.nullToDefault(is_follow, "0");
    }

    public void setProduct(int product) {
        this.product = product;
    }
}
