/*
 * Binds product detail rows of post-order type by casting the owner's item at this position to
 * PostOrder. It reports clicks back to the owner's onItemViewClick with that position.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

import com.valrabex.bt.adapter.post.order.PostOrderItemHolder;
import com.valrabex.bt.bean.community.post.PostOrder;

final class PostOrderRowHolder extends PostOrderItemHolder
{
    final ProductDetailAdapter owner;

    PostOrderRowHolder(ProductDetailAdapter owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void invalidateConvertView()
    {
        bind((PostOrder) owner.getItem(position));
    }

    @Override
    public void onClick(View view)
    {
        owner.onItemViewClick(position, view);
    }
}
