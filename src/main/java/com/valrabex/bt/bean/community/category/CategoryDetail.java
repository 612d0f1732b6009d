/*
 * Holds one community category as read from input: text fields for id, picture, name, English name
 * and a post-list style code, plus two lists of Subclass and SubjectList entries. isShowPostList
 * turns the style code into a boolean.
 */
package com.valrabex.bt.bean.community.category;

import com.rentalor.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Fields start as "" and setters pass input through StringUtils.nullToEmpty, so the string getters
 * are meant to return a non-null value; the two lists carry no default and may be null.
 */
@SuppressWarnings("serial")
public class CategoryDetail implements Serializable {

    private String id = "";
    private String pic = "";
    private String name = "";
    private String en_name = "";
    private String show_post_list_style = "";
    /**
     * Both list setters keep the caller's list reference, so later changes to that list are seen
     * here and the getters return the same list object.
     */
    private List<Subclass> subclass_list;
    private List<SubjectList> subject_list;

    public String getEn_name() {
        return en_name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getShow_post_list_style() {
        return show_post_list_style;
    }

    public List<Subclass> getSubclass_list() {
        return subclass_list;
    }

    public List<SubjectList> getSubject_list() {
        return subject_list;
    }

    /**
     * True only for the exact string "0". For example "0" gives true, while "1", " 0" or the
     * default "" give false.
     */
    public boolean isShowPostList() {
        return show_post_list_style.equals("0");
    }

    public void setEn_name(String en_name) {
        this.en_name = StringUtils.nullToEmpty(en_name);
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setShow_post_list_style(String show_post_list_style) {
        this.show_post_list_style = StringUtils.nullToEmpty(show_post_list_style);
    }

    public void setSubclass_list(List<Subclass> subclass_list) {
        this.subclass_list = subclass_list;
    }

    public void setSubject_list(List<SubjectList> subject_list) {
        this.subject_list = subject_list;
    }

}
