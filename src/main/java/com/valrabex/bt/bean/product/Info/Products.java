/*
 * Pairs a left and a right Product into one list row, whose getType is the fixed value 1. Both
 * fields are public as well as having setters, and they start as null; nothing here fills them, so
 * either getter can return null.
 */
package com.valrabex.bt.bean.product.Info;

import com.valrabex.bt.bean.product.Product;

import java.io.Serializable;

/**
 * @Description: 多个商品
 */
public class Products implements BaseProductType, Serializable {
    public Product lProduct;
    public Product rProduct;

    public Products() {
    }

    @Override
    public int getType() {
        // Type 1 for a row showing two products (ProductsViewHolder).
        return 1;
    }

    public Product getlProduct() {
        return lProduct;
    }

    public Product getrProduct() {
        return rProduct;
    }

    public void setlProduct(Product lProduct) {
        this.lProduct = lProduct;
    }

    public void setrProduct(Product rProduct) {
        this.rProduct = rProduct;
    }
}
