/*
 * Holds one of the two product cells inside a double-column row. The constructor sizes the cell
 * from the adapter's column width and half-padding, and makes the cover square. bind then fills
 * the cell from a flat product index. It keeps that index, so a click on the cell or on its like
 * view reports that index to the adapter.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.view.product.DoubleColumnListLikeView;

/**
 * Product Cell Holder
 * 
 */
class ProductCellHolder implements View.OnClickListener
{
    private View itemView;
    private AsyncImageView coverImage;
    private TextView titleView;
    private TextView descView;
    private TextView priceView;
    private DoubleColumnListLikeView likeView;
    private int position;
    final ProductDoubleColumnAdapter adapter;
    
    protected ProductCellHolder(ProductDoubleColumnAdapter adapter, final View itemView) {
    	this.adapter=adapter;
        this.itemView = itemView;
        this.itemView.setOnClickListener(this);
        
        // Cell width and margins come from ProductDoubleColumnAdapter, and with the row padding
        // they add up to the screen width. For example, a 720 screen with padding 20 gives
        // 330-wide cells with margins of 10.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = adapter.columnWidth;
        layoutParams.leftMargin = adapter.padding;
        layoutParams.rightMargin = adapter.padding;

        this.coverImage = (AsyncImageView) itemView.findViewById(ViewIds.ivCover);
        // Setting width and height both to the column width keeps the cover square.
        LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) coverImage.getLayoutParams();
        iconLayoutParams.width = adapter.columnWidth;
        iconLayoutParams.height = adapter.columnWidth;

        this.titleView = (TextView) itemView.findViewById(ViewIds.tvTitle);
        this.descView = (TextView) itemView.findViewById(ViewIds.tvDesc);
        this.priceView = (TextView) itemView.findViewById(ViewIds.tvPrice);
        this.likeView = (DoubleColumnListLikeView) itemView.findViewById(ViewIds.likeView);
        this.likeView.setIncomeMode(false);
        this.likeView.setOnClickListener(this);
    }

    protected void bind(int position) {
        this.position = position;
        Product product = (Product) adapter.getItem(position);
        // When no product comes back for this index, the cell is hidden and its image cleared, so
        // a recycled cell shows no stale picture from its previous row.
        if (product == null) {
            ViewUtil.invisibleView(this.itemView);
            this.coverImage.clearImage(true);
        } else {
            this.coverImage.loadImage(product.getPic());
            this.titleView.setText(product.getTitle());
            this.descView.setText(product.getDesc());
            this.priceView.setText(product.getRmbPrice());
            this.likeView.bindValue(product.islike(), product.getLikes());
            ViewUtil.showView(this.itemView);
        }
    }

    public void onClick(View v) {
        adapter.onItemViewClick(this.position, v);
    }
}
