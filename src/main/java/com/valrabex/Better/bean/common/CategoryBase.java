/*
 * Serializable base for category entries that share a display name, a picture address and a local
 * selection flag, while each subclass supplies its own id through getCategoryId. The name and
 * picture setters store null as an empty string, so their getters never return null.
 */
package com.valrabex.Better.bean.common;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public abstract class CategoryBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean localSelected;
    private String name = "";
    private String pic = "";

    public abstract String getCategoryId();

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public boolean isLocalSelected() {
        return localSelected;
    }

    public void setLocalSelected(boolean localSelected) {
        this.localSelected = localSelected;
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }
}
