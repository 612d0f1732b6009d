/*
 * Goods category identified by cate_id, which never holds null because the setter turns null into
 * an empty string.
 */
package com.valrabex.Better.bean.common;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class CategoryGoods extends CategoryBase implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String cate_id = "";

    /**
     * Shallow copy through Object.clone; if cloning throws, a new empty category is returned, so
     * callers always get a non-null result.
     */
    public CategoryGoods clone() {
        CategoryGoods clone;
        try {
            clone = (CategoryGoods) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            clone = new CategoryGoods();
        }
        return clone;
    }

    /**
     * Equal only when both cate_id and the inherited name match; hashCode sums the hashes of the
     * same two strings, so equal entries hash alike.
     */
    public boolean equals(Object obj) {
        if (obj instanceof CategoryGoods) {
            CategoryGoods other = (CategoryGoods) obj;
            return cate_id.equals(other.getCate_id()) && getName().equals(other.getName());
        }
        return false;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getCategoryId() {
        return cate_id;
    }

    public int hashCode() {
        return cate_id.hashCode() + getName().hashCode();
    }

    public void setCate_id(String cate_id) {
        this.cate_id = StringUtils.nullToEmpty(cate_id);
    }
}
