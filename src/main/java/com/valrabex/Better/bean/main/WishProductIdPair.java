/*
 * Links one wish box id to one product id; both default to an empty string and the setters turn
 * null into an empty string, so the getters never return null.
 */
package com.valrabex.Better.bean.main;

import com.rentalor.util.StringUtils;

public class WishProductIdPair
{
    private String box_id = "";

    private String product_id = "";

    public String getBox_id()
    {
        return box_id;
    }

    public String getProduct_id()
    {
        return product_id;
    }

    public void setBox_id(String box_id)
    {
        this.box_id = StringUtils.nullToEmpty(box_id);
    }

    public void setProduct_id(String product_id)
    {
        this.product_id = StringUtils.nullToEmpty(product_id);
    }

}
