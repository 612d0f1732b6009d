/*
 * Builds the list header that shows a category's subclasses in a horizontal RecyclerView.
 * createView inflates the layout and sets up the recycler with a CategoryAdapter; bindDetail fills
 * it from the category detail. Item clicks go through SubclassItemListener, which tags the item
 * view and calls dispatchClick, and CategoryDetailFra, registered as click listener, reacts in
 * onWidgetViewClick.
 */
package com.valrabex.bt.activity.community.category;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.category.CategoryAdapter;
import com.valrabex.bt.bean.community.category.CategoryDetail;
import com.valrabex.bt.config.Dimens;

public class SubclassHeader extends BaseHolderView implements View.OnClickListener, Dimens {
    /**
     * Package-visible so SubclassItemListener can read the selected ids.
     */
    CategoryAdapter subclassAdapter;
    private RecyclerView subclassRecycler;

    public SubclassHeader(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... param) {
        View root = activity.getLayoutInflater().inflate(LayoutIds.categoryDetailHeader, null);
        initRecycler(root);
        return root;
    }

    private void initRecycler(View root) {
        subclassRecycler = (RecyclerView) root.findViewById(ViewIds.subclassRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        subclassRecycler.setLayoutManager(layoutManager);

        subclassAdapter = new CategoryAdapter();
        subclassAdapter.setOnItemClickListener(new SubclassItemListener(this));
        subclassRecycler.setAdapter(subclassAdapter);
    }

    public void bindDetail(CategoryDetail categoryDetail) {
        // A null detail or an empty subclass list leaves the header's current items unchanged.
        if (categoryDetail == null || CollectionUtil.isEmpty(categoryDetail.getSubclass_list())) {
            return;
        }
        // 设置子分类
        subclassAdapter.setSubclasses(categoryDetail.getSubclass_list());
        subclassAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Plain view clicks take the same dispatch path as item clicks.
        dispatchClick(v);
    }
}
