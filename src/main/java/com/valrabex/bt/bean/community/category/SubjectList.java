/*
 * Post-list item for a category subject with id, picture and two date strings, each normalized by
 * its setter; it reports itself as PostBaseType kind 2.
 */
package com.valrabex.bt.bean.community.category;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.PostBaseType;

public class SubjectList implements PostBaseType {
    private String id = "";
    private String pic = "";
    private String datetime = "";
    private String datestr = "";

    public String getDatestr() {
        return datestr;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public void setDatestr(String datestr) {
        this.datestr = StringUtils.nullToEmpty(datestr);
    }

    public void setDatetime(String datetime) {
        this.datetime = StringUtils.nullToEmpty(datetime);
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    @Override
    public int getType() {
        // Fixed for every instance and independent of the fields, so all SubjectList objects
        // report the same type value.
        return 2;
    }

}
