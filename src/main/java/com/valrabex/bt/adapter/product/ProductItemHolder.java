/*
 * Holds one product cell of GoodThingAdapter. The constructor sizes the cell and makes its cover
 * square from the adapter's item width. bind shows the given product, or hides the cell when the
 * product is null. A click on the cell or on its like view is passed, with the bound product, to
 * the adapter's listener if one is set.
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
 * Product Item Holder
 * 
 */
class ProductItemHolder implements View.OnClickListener
{
    private View itemView;
    private AsyncImageView coverImage;
    private TextView titleView;
    private TextView priceView;
    private DoubleColumnListLikeView likeView;
    /**
     * The product last passed to bind, possibly null; onClick reports it, so the holder needs no
     * index.
     */
    private Product product;
    final GoodThingAdapter adapter;
    
    protected ProductItemHolder(GoodThingAdapter adapter, final View itemView) {
    	this.adapter=adapter;
        this.itemView = itemView;
        this.itemView.setOnClickListener(this);
        
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = adapter.itemWidth;
        layoutParams.leftMargin = adapter.columnCount;
        layoutParams.rightMargin = adapter.columnCount;

        this.coverImage = (AsyncImageView) itemView.findViewById(ViewIds.ivCover);
        LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) coverImage.getLayoutParams();
        iconLayoutParams.width = adapter.itemWidth;
        iconLayoutParams.height = adapter.itemWidth;

        this.titleView = (TextView) itemView.findViewById(ViewIds.tvTitle);
        this.priceView = (TextView) itemView.findViewById(ViewIds.tvPrice);
        this.likeView = (DoubleColumnListLikeView) itemView.findViewById(ViewIds.likeView);
        this.likeView.setOnClickListener(this);
        this.likeView.setIncomeMode(false);
    }

    protected void bind(Product product) {
        this.product = product;
        // A null product hides the cell and clears its image, so a recycled cell does not show the
        // previous picture.
        if (null == this.product) {
            ViewUtil.invisibleView(this.itemView);
            this.coverImage.clearImage(true);
        } else {
            this.coverImage.loadImage(this.product.getPic());
            this.titleView.setText(this.product.getTitle());
            this.priceView.setText(this.product.getRmbPrice());
            this.likeView.bindValue(this.product.islike(), this.product.getLikes());
            ViewUtil.showView(this.itemView);
        }
    }

    public void onClick(View v) {
        // With no listener, clicks are dropped; otherwise the listener gets the clicked view,
        // which lets it tell the like view from the cell.
        if (null == adapter.listener) {
            return;
        }
        
        adapter.listener.onItemClick(v, this.product);
    }
}
