/*
 * Payload of a pushed message: a type, an extend string and a title. Each starts as "" and each
 * setter routes its value through StringUtils.nullToEmpty, and fastjson, which MiPushReceiver uses
 * to parse the payload, fills the fields through these setters. toString prints all three fields
 * on separate lines for debug logs.
 */
package com.valrabex.Better.push;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class MiPushMsg implements Serializable {

    //作为event的消息类型,当做小米推送的消息后的跳转
    private String type = "";
    private String extend = "";
    private String title = "";

    public String getExtend() {
        return extend;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setExtend(String extend) {
        this.extend = StringUtils.nullToEmpty(extend);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setType(String type) {
        this.type = StringUtils.nullToEmpty(type);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("pus msg type=").append(type);
        sb.append(", \n extend=").append(extend);
        sb.append(", \n title=").append(title);
        return sb.toString();
    }
}
