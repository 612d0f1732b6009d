/*
 * Shows the time row: it writes the TopicDetailAdapterTimeItem's creation time and collect count
 * into two text views, each with a fixed Chinese label in front.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterTimeItem;

/**
 * 时间holder
 */
final class TopicDetailTimeHolder extends ExViewHolderBase
{
    private TextView createTimeView;
    private TextView collectCountView;
    final TopicDetailAdapter adapter;

    TopicDetailTimeHolder(TopicDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_topic_detail_time;
    }

    @Override
    public void initConvertView(View parent)
    {
        // The views are looked up once when the row's view is created and are reused on each bind.
        createTimeView = (TextView) parent.findViewById(ViewIds.tv_create_time);
        collectCountView = (TextView) parent.findViewById(ViewIds.tv_collect_count);
    }

    @Override
    public void invalidateConvertView()
    {
        TopicDetailAdapterTimeItem item = (TopicDetailAdapterTimeItem) adapter.getItem(position);
        createTimeView.setText("创建于 " + item.getCreateTime());
        // The collect count shown here is the value that updateCollectCount last set.
        collectCountView.setText("收藏 " + item.getCollectCount());
    }
}
