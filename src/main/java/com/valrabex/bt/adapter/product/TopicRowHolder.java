/*
 * Shows a topic inside the product detail list through the inherited topic binding, and reports
 * clicks to the owning adapter with its position.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

import com.valrabex.bt.adapter.topic.banner.TopicItemHolder;
import com.valrabex.bt.bean.topic.Topic;

final class TopicRowHolder extends TopicItemHolder implements View.OnClickListener
{
    final ProductDetailAdapter owner;

    TopicRowHolder(ProductDetailAdapter owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void initConvertView(View view)
    {
        super.initConvertView(view);
        // After the base setup, the inherited bottomView is shrunk to a height of one pixel.
        bottomView.getLayoutParams().height = 1;
    }

    @Override
    public void invalidateConvertView()
    {
        bindTopic(false, (Topic) owner.getItem(position));
    }

    @Override
    public void onClick(View view)
    {
        owner.onItemViewClick(position, view);
    }
}
