/*
 * Feeds a RecyclerView with product photos from a list set by the caller, one ProductViewHolder
 * per item. It passes the observer from setListener to each holder it creates, so image clicks
 * report the item position.
 */
package com.valrabex.bt.adapter.product;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.config.Dimens;

import java.util.List;

public class ProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Dimens {
    private List<Product> products;
    private AdapterDataObserver listener;

    public Product getProduct(int position)
    {
        // Returns null for any position outside 0 to getItemCount() - 1, which covers every
        // position when no list is set.
        return position < 0 || position >= getItemCount() ? null : products.get(position);
    }

    public void setListener(AdapterDataObserver listener) {
        this.listener = listener;
    }

    public void setProducts(List<Product> products) {
        // Stores the list reference without notifying the RecyclerView.
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        Product product = getProduct(i);
        holder.bind(product);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_product_photo, null);
        // The holder keeps the observer current at creation; holders made before a later
        // setListener keep the old one.
        ProductViewHolder holder = new ProductViewHolder(view,listener);
        return holder;
    }
}
