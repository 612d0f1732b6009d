/*
 * Product item in the update mode group, reporting TYPE_PRODUCT_UPDATE and showing its title in
 * toString.
 */
package com.valrabex.Better.bean.main;

public class HomeItemProductUpdate extends HomeItemProduct {

    @Override
    public int getItemType() {
        return TYPE_PRODUCT_UPDATE;
    }

    @Override
    public String toString() {
        return "home item product update =" + getTitle();
    }

}
