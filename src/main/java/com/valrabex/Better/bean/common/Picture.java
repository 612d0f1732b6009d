/*
 * Serializable image record with a URL, a color string and an int color derived from it. setColor
 * keeps the text as given and updates the int only when the text parses as hex.
 */
package com.valrabex.Better.bean.common;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class Picture implements Serializable, Cloneable {

    public static final int COLOR_NONE = 0;
    private static final long serialVersionUID = 1L;

    private String url = "";
    private String color = "";
    private int localIntColor = COLOR_NONE;

    /**
     * Shallow copy through clone; if cloning is refused, a new empty Picture is returned instead.
     */
    public Picture copy() {
        Picture clone;
        try {
            clone = (Picture) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            clone = new Picture();
        }
        return clone;
    }

    public String getColor() {
        return color;
    }

    public int getLocalIntColor() {
        return localIntColor;
    }

    public String getUrl() {
        return url;
    }

    public void setColor(String color) {
        this.color = StringUtils.nullToEmpty(color);
        // When the string is empty the int color keeps its previous value, which is COLOR_NONE
        // until a parsable color has been set.
        if (!StringUtils.isEmpty((CharSequence) color)) {
            // For example "FF8800" parses to 16746496, and minus 16777216 gives -30720, whose bits
            // are 0xFFFF8800; a failed parse is swallowed and the old int is kept.
            try {
                // hex RGB string to an opaque ARGB int
                this.localIntColor = Integer.parseInt(color.replace("0X", ""), 16) - 16777216;
            } catch (Exception e) {
            }
        }
    }

    public void setUrl(String url) {
        this.url = StringUtils.nullToEmpty(url);
    }
}
