/*
 * Adapter for the top-level category list; createViewHolder gives each item a
 * ProductCategoryGroupHolder.
 */
package com.valrabex.bt.adapter.discovery;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.product.ProductCategoryGroup;

/**
 * 描述: 商品一级分类列表.
 *
 */
public class ProductCategoryGroupAdapter extends ExAdapter<ProductCategoryGroup> {

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new ProductCategoryGroupHolder(this);
    }

}
