/*
 * Product item in a recommended wish group, reporting TYPE_PRODUCT_WISH_REC and the log page type
 * "2", matching HomeItemStartWishRec.
 */
package com.valrabex.Better.bean.main;

public class HomeItemProductWishRec extends HomeItemProduct {

    @Override
    public int getItemType() {
        return TYPE_PRODUCT_WISH_REC;
    }

    @Override
    public String getLogPageType() {
        return "2";
    }

    @Override
    public String toString() {
        return "home item wish rec product =" + getTitle();
    }

}
