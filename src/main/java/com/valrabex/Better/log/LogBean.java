/*
 * Holds one log entry: an id plus page, pingback and content type strings, and an integer dbId.
 * Each string field starts as "" and each string setter routes its value through
 * StringUtils.nullToEmpty. dbId starts at 0 and is set directly, with no conversion.
 */
package com.valrabex.Better.log;

import com.rentalor.util.StringUtils;

public class LogBean {

    private String id = "";
    private String page_type = "";
    private String pingback_type = "";
    private String content_type = "";

    /**
     * 数据库表主键
     */
    private int dbId;

    public String getContent_type() {
        return content_type;
    }

    public int getDbId() {
        return dbId;
    }

    public String getId() {
        return id;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getPingback_type() {
        return pingback_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = StringUtils.nullToEmpty(content_type);
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    /**
     * Sets the page_type.
     *
     * @param page_type the page_type to set
     */
    public void setPage_type(String page_type) {
        this.page_type = StringUtils.nullToEmpty(page_type);
    }

    public void setPingback_type(String pingback_type) {
        this.pingback_type = StringUtils.nullToEmpty(pingback_type);
    }
}
