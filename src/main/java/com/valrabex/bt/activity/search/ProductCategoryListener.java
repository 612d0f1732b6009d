/*
 * Callback that receives the category of the tab the user selects.
 */
package com.valrabex.bt.activity.search;

import com.valrabex.bt.bean.product.ProductCategory;

/**
 * 分类tab监听
 */
public interface ProductCategoryListener {

    void onCategorySelected(ProductCategory category);
}
