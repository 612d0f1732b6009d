/*
 * Holds one sticker's type number, name and icon. Only the icon has a getter and setter, and the
 * no-argument constructor leaves all three at 0 and null.
 */
package com.valrabex.bt.bean.publish.pimage;

import java.io.Serializable;

/**
 * 贴纸.
 */
public class StickerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int lType;
    private String name;
    private String icon;

    public StickerInfo() {
    }

    public StickerInfo(int lType, String name, String icon) {
        this.lType = lType;
        this.name = name;
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
