/*
 * Serializable picture entry holding a picture path, a local type and the width and height as
 * strings. The setters replace null with an empty path or with the default sizes, so the getters
 * never return null.
 */
package com.valrabex.bt.bean;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class PicItem implements Serializable
{
    private static final long serialVersionUID = 1L;
    private int localType;
    private String pic = "";
    /**
     * The default sizes are stored as strings, and setWidth and setHeight restore these same
     * values when given null.
     */
    private String width = "900";
    private String height = "500";

    public String getHeight()
    {
        return this.height;
    }

    public int getLocalType()
    {
        return this.localType;
    }

    public String getPic()
    {
        return this.pic;
    }

    public String getWidth()
    {
        return this.width;
    }

    public void setHeight(String height)
    {
        // A null height falls back to "500", the same value as the field's starting default.
        this.height = StringUtils.nullToDefault(height, "500");
    }

    public void setLocalType(int localType)
    {
        this.localType = localType;
    }

    public void setPic(String pic)
    {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setWidth(String width)
    {
        this.width = StringUtils.nullToDefault(width, "900");
    }
}
