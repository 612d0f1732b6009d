/*
 * Concrete order-list holder. It binds the PostOrder at its position through the base class and
 * forwards each click from its views to the adapter's onItemViewClick with that position.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.valrabex.bt.adapter.post.order.PostOrderItemHolder;

final class PostOrderHolder extends PostOrderItemHolder {

    final PostOrderAdapter adapter;

    PostOrderHolder(PostOrderAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void invalidateConvertView() {
        bind(adapter.getItem(position));
    }

    @Override
    public void onClick(View v) {
        adapter.onItemViewClick(position, v);
    }
}
