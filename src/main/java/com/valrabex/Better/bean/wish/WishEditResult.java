/*
 * Pairs a boolean result with a box_id string; both are stored and returned as set, and box_id
 * starts as null.
 */
package com.valrabex.Better.bean.wish;

import java.io.Serializable;

public class WishEditResult implements Serializable {
    private boolean result;
    private String box_id;

    public String getBox_id() {
        return box_id;
    }

    public boolean isResult() {
        return result;
    }

    public void setBox_id(String box_id) {
        this.box_id = box_id;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
