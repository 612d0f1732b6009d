/*
 * Loads the category list over HTTP, turns it into category groups and shows them in an
 * ExpandableListView that stays fully expanded, below a search header. createRequest supplies the
 * request, and handleResult parses the CategoryListJson with CategoryParser, fills the
 * CategoryAdapter and expands every group. Its return value reports whether any group came back.
 * Group clicks are consumed so groups never collapse. A child click opens the product list for
 * that category and records an analytics event chosen by the group's type.
 */
package com.valrabex.Better.act.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.rentalor.adapter.OnChildViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.Better.R;
import com.valrabex.Better.act.aframe.BtHttpFrameVFragment;
import com.valrabex.Better.act.product.ProductListForCategoryAct;
import com.valrabex.Better.adapter.category.CategoryAdapter;
import com.valrabex.Better.api.ProductReportApi;
import com.valrabex.Better.bean.common.CategoryBase;
import com.valrabex.Better.bean.common.CategoryGroup;
import com.valrabex.Better.bean.common.CategoryListJson;
import com.valrabex.Better.common.HasTitleBar;
import com.valrabex.Better.helper.CategoryParser;
import com.valrabex.Better.widget.HeaderView;

import java.util.Collection;
import java.util.List;

/**
 * 首页-发现
 */
public class FindFra extends BtHttpFrameVFragment<CategoryListJson> implements ExpandableListView.OnGroupClickListener, OnChildViewClickListener, HasTitleBar {
/** 分类类型adapter*/
    private CategoryAdapter categoryAdapter;

/** 分类列表*/
    private ExpandableListView categoryList;

    /******************************************************************************************************************/
    /*******************************************生命周期与页面基础设置方法**********************************************/
    /******************************************************************************************************************/
    @Override
    protected com.valrabex.lib.http.CacheEntry createRequest(Object... params) {
        // The params are ignored; the same category list request is built on every load.
        return new com.valrabex.lib.http.CacheEntry(ProductReportApi.getCategoryList(), CategoryListJson.class);
    }

    @Override protected void addHeader() {
        HeaderView headerView = new HeaderView(getActivity());
        LinearLayout.LayoutParams params = LayoutParamsUtil.linearMatchParams();
        // Equal itemMargin on all four sides of the search header; taps on it go to
        // SearchClickListener.
        params.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
        headerView.getView().setOnClickListener(new SearchClickListener(this));
        addTitleView(headerView.getView(), params);
    }

    @Override protected boolean handleResult(CategoryListJson o) {
        List<CategoryGroup> categoryGroups = CategoryParser.parse(o);
        categoryAdapter.setGroups(categoryGroups);
        categoryAdapter.notifyDataSetChanged();
        expandAllGroups();
        // The adapter is updated and expanded even for an empty result, but true is returned only
        // when parsing produced at least one group.
        return !CollectionUtil.isEmpty((Collection) categoryGroups);
    }

    @Override protected void onLoadStart() {}

    /**
     * 展开全部分组
     */
    private void expandAllGroups() {
        // An empty adapter skips the loop; otherwise the group count is read once and each index
        // is expanded, e.g. three groups expand 0, 1 and 2.
        if (!categoryAdapter.isEmpty()){
            for (int i=0, count = categoryAdapter.getGroupCount(); i < count; i++){
                categoryList.expandGroup(i);
            }
        }
    }

    /**
     * 分类子项点击，进入分类商品列表
     */
    @Override public void onChildViewClick(int groupPosition, int childIndex, View view) {
        CategoryGroup categoryGroup = categoryAdapter.getGroupItem(groupPosition);
        CategoryBase categoryBase = categoryAdapter.getChild(groupPosition, childIndex);
        // Both lookups must return an item; if either is null the click opens nothing and logs
        // nothing.
        if (categoryGroup != null && categoryBase != null){
            ProductListForCategoryAct.launch(getActivity(), categoryGroup.getType(), categoryBase);
            // Type 1 logs the goods-category event; every other type logs the scene-category
            // event, both labelled with the category name.
            if (categoryGroup.getType() == 1) {
                trackEventWithLabel("MAIN_FIND_GOODS_CATEGORY_ITEM_CLICK",categoryBase.getName());
            } else {
                trackEventWithLabel("MAIN_FIND_SCENE_CATEGORY_ITEM_CLICK", categoryBase.getName());
            }
        }
    }

    /**
     * 界面基础动态属性设置
     */
    @Override protected void initViews() {
        categoryList = (ExpandableListView) findView(R.id.elv);
        categoryList.setOnGroupClickListener(this);
        // A 58 dp spacer footer, converted to pixels for the current screen, leaves empty space
        // after the last group.
        categoryList.addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(58.0f)));
        categoryAdapter = new CategoryAdapter(false);
        categoryAdapter.setOnChildViewClickListener(this);
        categoryList.setAdapter(categoryAdapter);
    }

    /**
     * 拦截组点击，分组不折叠
     */
    @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so ExpandableListView does not toggle the
        // group and the groups opened by expandAllGroups stay open.
        return true;
    }

    /**
     * 页面fragment实例创建
     */
    public static FindFra newInstance(Context context) {return (FindFra) Fragment.instantiate(context, FindFra.class.getName(), new Bundle());}


    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title bar is given a newly created ExpandableListView with id R.id.elv before
        // startLoad sends the request.
        setTitleBar(ViewUtil.createExpandableListView(getActivity(), R.id.elv));
        startLoad();
    }

}
