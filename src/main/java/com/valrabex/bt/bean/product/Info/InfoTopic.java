/*
 * Extends Topic with an object id, type id, creation time, date string and a checked flag for a
 * topic shown alongside a product. It overrides getDatestr, getType_id and their setters, so those
 * two values are read and written on this class's own fields rather than through Topic's
 * implementations. Every string setter passes its input through StringUtils.nullToEmpty, and the
 * checked flag starts as false.
 */
package com.valrabex.bt.bean.product.Info;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.Topic;

import java.io.Serializable;

public class InfoTopic extends Topic implements Serializable{

    private String object_id = "";
    private String type_id = "";
    private String create_time = "";
    private String datestr = "";

    /**选中*/
    private boolean isChecked;

    public InfoTopic() {
        super();
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public String getDatestr() {
        return datestr;
    }

    public String getObject_id() {
        return object_id;
    }

    @Override
    public String getType_id() {
        return type_id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCreate_time(String create_time) {
        this.create_time = StringUtils.nullToEmpty(create_time);
    }

    @Override
    public void setDatestr(String datestr) {
        this.datestr = StringUtils.nullToEmpty(datestr);
    }

    /**
     * The setter is named setIsChecked while the getter is isChecked; the flag is only changed
     * here.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setObject_id(String object_id) {
        this.object_id = StringUtils.nullToEmpty(object_id);
    }

    @Override
    public void setType_id(String type_id) {
        this.type_id = StringUtils.nullToEmpty(type_id);
    }
}
