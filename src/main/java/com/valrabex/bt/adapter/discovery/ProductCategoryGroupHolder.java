/*
 * Draws one top-level category item. initConvertView finds the indicator and name views once per
 * inflated view and attaches a click listener. invalidateConvertView repaints them from the
 * adapter's item at the holder's position. The item's islSelected flag drives the look, so setting
 * that flag and refreshing the list changes the selection shown.
 */
package com.valrabex.bt.adapter.discovery;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.ProductCategoryGroup;

/**
 * 描述: 商品一级分类
 *
 */
class ProductCategoryGroupHolder extends ExViewHolderBase {

    final ProductCategoryGroupAdapter adapter;

    private View selectedIndicator;
    private TextView nameView;

    ProductCategoryGroupHolder(ProductCategoryGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.productCategoryGroupItem ;
    }

    @Override
    public void initConvertView(View itemView) {
        itemView.setOnClickListener(new ProductCategoryGroupClickListener(this));
        selectedIndicator = itemView.findViewById(ViewIds.selectedIndicator);
        nameView = (TextView)itemView.findViewById(ViewIds.groupNameText);
    }

    @Override
    public void invalidateConvertView() {
        ProductCategoryGroup item = adapter.getItem(position);
        // Selected items get 14dip text and a visible indicator; others get 13dip text and a
        // hidden one.
        if(item.islSelected()){
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            ViewUtil.showView(selectedIndicator);
        }else{
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
            ViewUtil.invisibleView(selectedIndicator);
        }
        nameView.setText(item.getName());
        nameView.setSelected(item.islSelected());
    }

}
