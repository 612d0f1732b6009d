/*
 * Product data that can also sit in the home list by giving an item type.
 */
package com.valrabex.Better.bean.main;

import com.valrabex.Better.bean.product.Product;

public abstract class HomeItemProduct extends Product implements HomeItemType {

}
