/*
 * Describes one filter choice by its index and name resource, both fixed at construction. The
 * selected flag starts false and is the only field that can change.
 */
package com.valrabex.bt.bean.publish.pimage;

/**
 * 滤镜: index is the filter number, nameResId its name's string resource.
 */
public class FilterInfo {
    private int index;
    private int nameResId;
    private boolean selected;

    public FilterInfo(int index, int nameResId) {
        this.index = index;
        this.nameResId = nameResId;
    }

    public int getIndex() {
        return index;
    }

    public int getNameResId() {
        return nameResId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
