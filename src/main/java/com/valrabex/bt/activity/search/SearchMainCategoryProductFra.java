/*
 * Shows product categories as two side-by-side lists: groups on the left and the chosen group's
 * children on the right. The category list request built in readCache arrives in isValidData,
 * which fills the group list and selects the first group. The click listeners set on both adapters
 * are given this fragment; selectGroup swaps the child list for a group position, and openChild
 * opens ProductCategoryDetailAct with a child's id and name. selectedGroup is the one piece of
 * selection state and is kept in step with each group's selected flag.
 */
package com.valrabex.bt.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.adapter.discovery.ProductCategoryChildAdapter;
import com.valrabex.bt.adapter.discovery.ProductCategoryGroupAdapter;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.product.ProductCategoryChild;
import com.valrabex.bt.bean.product.ProductCategoryGroup;
import com.valrabex.bt.helper.ThemeUtils;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class SearchMainCategoryProductFra extends BtHttpFrameVFragment<List<ProductCategoryGroup>> {

    private ListView groupList;
    private ListView childList;
    private ProductCategoryGroupAdapter groupAdapter;
    private ProductCategoryChildAdapter childAdapter;
    /**
     * The group whose selected flag selectGroup last set; selectGroup clears the previous one
     * first, so at most one is flagged.
     */
    private ProductCategoryGroup selectedGroup;

    public static SearchMainCategoryProductFra newInstance(Context context) {
        return (SearchMainCategoryProductFra) Fragment.instantiate(context, SearchMainCategoryProductFra.class.getName());
    }

    private void setGroups(List<ProductCategoryGroup> groupList) {
        groupAdapter.setData(groupList);
        groupAdapter.notifyDataSetChanged();
    }

    private void setChildren(List<ProductCategoryChild> childList) {
        childAdapter.setData(childList);
        childAdapter.notifyDataSetChanged();
        // Each child update scrolls back to the top so a new group's children start at their first
        // item.
        this.childList.setSelectionFromTop(0, 0);
    }

    void selectGroup(int position) {
        ProductCategoryGroup group = groupAdapter.getItem(position);
        // A position with no group, or a repeat click on the current group, returns early without
        // redoing the child list or event. For example, selecting position 2 after 0 clears the
        // flag on group 0, sets it on group 2, redraws the groups and shows group 2's subclasses.
        if (group == null || selectedGroup == group) {
            return;
        }
        if (selectedGroup != null) {
            selectedGroup.setlSelected(false);
        }
        group.setlSelected(true);
        selectedGroup = group;
        groupAdapter.notifyDataSetChanged();
        setChildren(group.getSubclass());
        trackEvent("SEARCH_CATEGORY_PRODUCT_GROUP_ITEM_CLICK", group.getName());
    }

    final void openChild(int position) {
        ProductCategoryChild child = childAdapter.getItem(position);
        // A null child from the adapter means nothing is opened or logged.
        if (child != null) {
            ProductCategoryDetailAct.start(getActivity(), child.getId(), child.getName());
            trackEvent("SEARCH_CATEGORY_PRODUCT_CHILD_ITEM_CLICK", child.getName());
        }
    }

    @Override
    protected boolean isValidData(List<ProductCategoryGroup> data) {
        // An empty result is rejected and leaves both lists as they were.
        boolean b = !CollectionUtil.isEmpty(data);
        if (b) {
            setGroups(data);
            selectGroup(0);
        }
        return b;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected CacheEntry readCache(Object... params) {
        return new CacheEntry(ProductApi.categoryList(), ProductCategoryGroup.class);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        ThemeUtils.applyThemeBackground(getActivity(), getDecorView());
        groupAdapter = new ProductCategoryGroupAdapter();
        groupAdapter.setOnItemClickListener(new SearchProductClickListener(this));
        groupList = (ListView) findView(ViewIds.groupListView);
        // The group column is fixed at 76 dp wide.
        groupList.getLayoutParams().width = DensityUtil.dpToPx(76.0f);
        groupList.setAdapter(groupAdapter);
        childAdapter = new ProductCategoryChildAdapter(DensityUtil.dpToPx(16.0f));
        childAdapter.setOnItemClickListener(new SearchProductItemListener(this));
        childList = (ListView) findView(ViewIds.childListView);
        // The 16 dp spacers pad the top and bottom of the child list's scrolling content; they are
        // added before setAdapter, which older platform versions require for header and footer
        // views.
        childList.addHeaderView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(16.0f)));
        childList.addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(16.0f)));
        childList.setAdapter(childAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentLayout(LayoutIds.fragmentSearchMainCategoryProduct);
        refresh();
    }

}
