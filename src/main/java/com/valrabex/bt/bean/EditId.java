/*
 * Serializable holder for an id and a boolean result; setting the id to null stores an empty
 * string instead.
 */
package com.valrabex.bt.bean;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class EditId implements Serializable
{
    private String id = "";
    private boolean result;

    public String getId()
    {
        return this.id;
    }

    public boolean isResult()
    {
        return this.result;
    }

    public void setId(String id)
    {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setResult(boolean result)
    {
        this.result = result;
    }
}
