/*
 * Sends a tap on a topic category cell to the adapter's onItemViewClick with the holder's position
 * as of the click, so a rebound cell reports its new item.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;

/**
 * 描述: 话题分类点击监听
 *
 */
class TopicCategoryClickListener implements View.OnClickListener {

    final TopicCategoryHolder holder;
    final TopicCategoryAdapter adapter;

    TopicCategoryClickListener(TopicCategoryHolder holder, TopicCategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemViewClick(holder.position, v);
    }
}
