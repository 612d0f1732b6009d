/*
 * Tag module in the square with an id, a title and a list of banner elements. The text fields
 * default to "" and are normalized by their setters, while elements stays null until set and keeps
 * the caller's list.
 */
package com.valrabex.bt.bean.community.group.square;

import com.rentalor.util.StringUtils;

import java.util.List;

public class SquareItemOptTag {

    private String id = "";
    private String title = "";
    private List<SquareItemOptTagBanner> elements;

    public List<SquareItemOptTagBanner> getElements() {
        return elements;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setElements(List<SquareItemOptTagBanner> elements) {
        this.elements = elements;
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

}
