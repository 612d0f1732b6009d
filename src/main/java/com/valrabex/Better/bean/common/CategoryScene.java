/*
 * Scene category identified by scene_id, which never holds null because the setter turns null into
 * an empty string.
 */
package com.valrabex.Better.bean.common;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class CategoryScene extends CategoryBase implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String scene_id = "";

    /**
     * Shallow copy through Object.clone; if cloning throws, a new empty scene is returned instead,
     * so the result is never null.
     */
    public CategoryScene clone() {
        CategoryScene clone;
        try {
            clone = (CategoryScene) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            clone = new CategoryScene();
        }
        return clone;
    }

    /**
     * Equal only when both scene_id and the inherited name match; hashCode adds the hashes of
     * those same two strings so equal scenes share a hash.
     */
    public boolean equals(Object obj) {
        if (obj instanceof CategoryScene) {
            CategoryScene other = (CategoryScene) obj;
            return scene_id.equals(other.getScene_id()) && getName().equals(other.getName());
        }
        return false;
    }

    public String getCategoryId() {
        return scene_id;
    }

    public String getScene_id() {
        return scene_id;
    }

    public int hashCode() {
        return scene_id.hashCode() + getName().hashCode();
    }

    public void setScene_id(String scene_id) {
        this.scene_id = StringUtils.nullToEmpty(scene_id);
    }
}
