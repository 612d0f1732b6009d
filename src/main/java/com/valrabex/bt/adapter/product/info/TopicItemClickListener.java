/*
 * Links a click in the inner topic pager to the outer list. The inner topic position is stored as
 * the view's tag, and the outer row position plus that view go to the adapter.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

@SuppressWarnings("ConstantConditions")

class TopicItemClickListener implements AdapterDataObserver
{
    final TopicsViewHolder holder;

    TopicItemClickListener(TopicsViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position, View view)
    {
        view.setTag(position);
        holder.adapter.onItemViewClick(holder.position, view);
    }
}
