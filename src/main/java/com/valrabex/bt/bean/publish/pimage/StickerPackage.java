/*
 * Groups stickers into one package with a type number, name, description and icon. subclass holds
 * the package's StickerInfo items and is null until set.
 */
package com.valrabex.bt.bean.publish.pimage;

import java.io.Serializable;
import java.util.List;

/**
 * 贴纸包.
 */
public class StickerPackage implements Serializable {
    private static final long serialVersionUID = 1L;

    private int lType;
    private String name;
    private String desc;
    private String icon;
    /**
     * Only the icon of each item can be read back through getters.
     */
    private List<StickerInfo> subclass;

    public void setLType(int lType) {
        this.lType = lType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<StickerInfo> getSubclass() {
        return subclass;
    }

    public void setSubclass(List<StickerInfo> subclass) {
        this.subclass = subclass;
    }
}
