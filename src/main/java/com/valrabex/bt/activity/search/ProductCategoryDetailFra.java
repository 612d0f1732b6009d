/*
 * Loads a category's subcategories, shows them in a tab bar headed by an "all" option, and hosts a
 * product list fragment that follows the chosen tab. The id read in initViews feeds the
 * subcategory request built in readCache; its result arrives in isValidData, which fills the tabs
 * and creates the list fragment. Tab choices come back through onCategorySelected, which hands the
 * category to that list fragment and logs an event.
 */
package com.valrabex.bt.activity.search;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.product.ProductCategory;
import com.valrabex.bt.bean.search.ProductCategoryDetailResult;
import com.valrabex.lib.http.CacheEntry;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryDetailFra extends BtHttpFrameVFragment<ProductCategoryDetailResult> implements ProductCategoryListener {

    private String categoryId;
    private ProductCategoryTabBar categoryFilter;
    private ProductCategoryDetailProductListFra productListFra;

    /**
     * Inserts a first entry that carries the parent category id but is typed as a second-level
     * category, so the list fragment queries with the parent id through its second-level branch; a
     * null list is left untouched.
     */
    private void addAllOption(List<ProductCategory> categories, String categoryId) {
        if (categories == null) {
            return;
        }
        ProductCategory category = new ProductCategory();
        category.setLocalType(ProductCategory.TYPE_SECOND);
        category.setId(categoryId);
        category.setName("全部");
        category.setEn_name("all");
        categories.add(0, category);
    }

    @Override
    public void onCategorySelected(ProductCategory category) {
        // Selections that arrive before isValidData has created the list fragment are ignored.
        if (category == null || productListFra == null) {
            return;
        }
        productListFra.setCategory(category);
        trackEvent("CLICK_FILTERRESULT_CATEGORY", category.getName());
    }

    @Override
    protected boolean isValidData(ProductCategoryDetailResult data) {
        if (data == null) {
            return false;
        }
        List<ProductCategory> categoryList = data.getClass_list();
        // A null subcategory list becomes an empty one, so the "all" entry is still added and the
        // tab bar gets at least one tab.
        if (categoryList == null) {
            categoryList = new ArrayList<ProductCategory>();
        }
        addAllOption(categoryList, categoryId);
        // A new list fragment is created on each valid result and becomes the one that later
        // selections go to.
        productListFra = ProductCategoryDetailProductListFra.newInstance(getActivity());
        addFragment(ViewIds.productListContainer, productListFra);
        categoryFilter.setCategories(categoryList);
        categoryFilter.selectTab(0);
        //只有“全部”选项时，不显示选项卡
        if (CollectionUtil.size(categoryList) < 2) {
            categoryFilter.hide();
        }
        return true;
    }

    @Override
    protected void initViews() {
        categoryId = getString2("catetoryId");
    }

    @Override
    protected CacheEntry readCache(Object... params) {
        RequestParams parms = ProductApi.subclassInfo(categoryId);
        return new CacheEntry(parms, ProductCategoryDetailResult.class);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The tab bar is created and inserted at index 0 of the root, above the list container;
        // isValidData depends on it existing.
        categoryFilter = new ProductCategoryTabBar(getActivity());
        categoryFilter.setListener(this);
        LinearLayout rootView = (LinearLayout) findView(ViewIds.categoryDetailRoot);
        rootView.addView(categoryFilter.getContentView(), 0, LayoutParamsUtil.linearMatchWrap());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentLayout(LayoutIds.fragmentProductCategoryDetail);
        refresh();
    }

}
