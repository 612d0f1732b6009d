/*
 * Base for loggable beans that records whether an item was shown or clicked locally and turns
 * those flags into a pingback code.
 */
package com.valrabex.Better.bean.common;

import com.valrabex.Better.log.LogRecord;

public abstract class LogBeanBase implements LogRecord {

    private boolean localClicked;
    private boolean localShowed;

    public String getLogPingbackType() {
        // A click outranks a show: clicked gives "2", shown but not clicked gives "1", and neither
        // gives "0".
        return isLocalClicked() ? "2" : isLocalShowed() ? "1" : "0";
    }

    public boolean isLocalClicked() {
        return localClicked;
    }

    public boolean isLocalShowed() {
        return localShowed;
    }

    public boolean isLogPageTypeNone() {
        // getLogPageType is not defined in this class, so concrete subclasses supply it; "0"
        // counts as no page type.
        return "0".equals(getLogPageType());
    }

    public boolean isLogPingbackTypeNone() {
        return "0".equals(getLogPingbackType());
    }

    public void setLocalClicked(boolean clicked) {
        this.localClicked = clicked;
    }

    public void setLocalShowed(boolean showed) {
        this.localShowed = showed;
    }
}
