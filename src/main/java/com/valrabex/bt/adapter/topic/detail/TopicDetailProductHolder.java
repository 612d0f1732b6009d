/*
 * Shows a product row by binding the TopicDetailProduct at the holder's position together with the
 * adapter's showShareAction flag, and passes clicks back to the adapter.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;

import com.valrabex.bt.adapter.product.detail.BaseProductItem;
import com.valrabex.bt.bean.product.TopicDetailProduct;

final class TopicDetailProductHolder extends BaseProductItem
{
    final TopicDetailAdapter adapter;

    TopicDetailProductHolder(TopicDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void invalidateConvertView()
    {
        // showShareAction is read on every bind, so it applies to all product rows.
        bindProduct((TopicDetailProduct) adapter.getItem(position), adapter.showShareAction);
    }

    @Override
    public void onClick(View v)
    {
        adapter.onItemViewClick(position, v);
    }
}
