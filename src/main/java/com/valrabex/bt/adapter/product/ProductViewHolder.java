/*
 * Holds the photo view of one product cell, wiring its click to ProductItemClickListener once.
 * Each bind loads the product's picture.
 */
package com.valrabex.bt.adapter.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.Product;

public class ProductViewHolder extends RecyclerView.ViewHolder
{
    private AsyncImageView imageView;
    /**
     * Package-visible so ProductItemClickListener can read it when a click happens; it may be
     * null.
     */
    AdapterDataObserver listener;

    public ProductViewHolder(View view,AdapterDataObserver listener)
    {
        super(view);
        findViews(view);
        // Assigned after findViews; this order works because the listener is read only on click.
        this.listener = listener;
    }

    public void findViews(View view)
    {
        imageView = (AsyncImageView) view.findViewById(ViewIds.photo);
        imageView.setLoadFlag(true);
        imageView.setOnClickListener(new ProductItemClickListener(this));
    }

    public void bind(Product product)
    {
        imageView.loadImage(product.getPic());
    }
}
