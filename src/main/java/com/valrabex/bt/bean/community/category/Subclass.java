/*
 * Serializable entry for one subcategory with id, name and picture, plus a selection flag kept
 * only on this object.
 */
package com.valrabex.bt.bean.community.category;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Subclass implements Serializable {
    private String id = "";
    private String name = "";
    private String pic = "";
    /**
     * Starts false and is changed only through setLocalIsChecked; no setter for the other fields
     * touches it.
     */
    private boolean localIsChecked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Normalizes again on read, so pic goes through nullToEmpty both when it is set and when it is
     * returned.
     */
    public String getPic() {
        return StringUtils.nullToEmpty(pic);
    }

    public boolean isLocalIsChecked() {
        return localIsChecked;
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setLocalIsChecked(boolean localIsChecked) {
        this.localIsChecked = localIsChecked;
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

}
