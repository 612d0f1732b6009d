/*
 * Callback that receives a clicked view together with its Product.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

import com.valrabex.bt.bean.product.Product;

public interface OnProductClickListener
{
    public void onItemClick(View v, Product goodthingSampleTag);
}
