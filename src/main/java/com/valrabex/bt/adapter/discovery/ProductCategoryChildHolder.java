/*
 * Holds one cell of a three-cell category row. The constructor wires the click listener, finds the
 * icon and name views and sizes the icon square at half the adapter's itemWidth. bind then fills
 * the cell for a flat item index. ProductCategoryRow makes three of these per row.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.ProductCategoryChild;

/**
 * 描述: ProductCategoryChildAdapter的 Item Holder
 *
 */
class ProductCategoryChildHolder {

    /**
     * Flat item index from the last bind, which the click listener reports.
     */
    int position;
    final ProductCategoryChildAdapter adapter;

    private View itemView;

    private AsyncImageView icon;
    private TextView name;

    protected ProductCategoryChildHolder(ProductCategoryChildAdapter adapter, View view) {
        this.adapter = adapter;
        this.itemView = view;
        setListener();
        icon = (AsyncImageView)view.findViewById(ViewIds.coverImage);
        LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams)icon.getLayoutParams();
        // 图片区域的宽高设为 itemWidth的二分之一。
        iconLp.width = adapter.itemWidth / 2 ;
        iconLp.height = iconLp.width ;
        name = (TextView)view.findViewById(ViewIds.nameText);
    }

    private void setListener(){
        itemView.setOnClickListener(new ProductCategoryChildClickListener(this, adapter));
    }

    protected void bind(int pos) {
        this.position = pos ;
        ProductCategoryChild item = this.adapter.getItem(position);
        // A null item hides the cell and clears its icon instead of showing stale content; the
        // name view keeps its old text.
        if (item == null) {
            ViewUtil.invisibleView(itemView);
            icon.clearImage(true);
        } else {
            ViewUtil.showView(itemView);
            icon.loadImage(item.getIcon());
            name.setText(item.getName());
        }
    }

}
