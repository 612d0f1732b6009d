/*
 * Describes one top-level category group: id, icon, name, English name, a selection flag and its
 * child categories. The string fields start empty and their setters pass input through
 * StringUtils.nullToEmpty, while subclass is stored as given and stays null until setSubclass is
 * called.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

import java.util.List;

/**
 * @Description: 分类大组数据
 */
public class ProductCategoryGroup {
    private String id = "";
    private String icon = "";
    private String name = "";
    private String en_name = "";
    /**
     * Selection flag read by islSelected and written by setlSelected; it is false until set.
     */
    private boolean lSelected;

    private List<ProductCategoryChild> subclass;

    public String getEn_name() {
        return en_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ProductCategoryChild> getSubclass() {
        return subclass;
    }

    public boolean islSelected() {
        return lSelected;
    }

    public void setEn_name(String en_name) {
        this.en_name = StringUtils.nullToEmpty(en_name);
    }

    public void setIcon(String icon) {
        this.icon = StringUtils.nullToEmpty(icon);
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getSubclass.
     */
    public void setSubclass(List<ProductCategoryChild> subclass) {
        this.subclass = subclass;
    }

    public void setlSelected(boolean lSelected) {
        this.lSelected = lSelected;
    }
}
