/*
 * Binds one Topic row of TopicAdapter2 into a simple layout showing the title, view count,
 * creation time and a cover taken from the topic's first picture. On each refresh the holder looks
 * up its Topic by position through the adapter, and it hands clicks back to the adapter along with
 * that position.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;

final class TopicViewHolder extends ExViewHolderBase implements View.OnClickListener {

    final TopicAdapter2 adapter;
    private TextView titleView;
    private TextView viewsView;
    private TextView timeView;
    private AsyncImageView coverView;

    TopicViewHolder(TopicAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_simple;
    }

    @Override
    public void initConvertView(View view) {
        view.setOnClickListener(this);
        titleView = (TextView) view.findViewById(ViewIds.tv_title);
        viewsView = (TextView) view.findViewById(ViewIds.tv_views);
        timeView = (TextView) view.findViewById(ViewIds.tv_time);
        coverView = (AsyncImageView) view.findViewById(ViewIds.aiv_cover);
    }

    @Override
    public void invalidateConvertView() {
        // This reads fields that initConvertView sets, so that call must come first; position is
        // the holder's current row.
        Topic topic = adapter.getItem(position);
        titleView.setText(topic.getTitle());
        viewsView.setText(topic.getViews());
        timeView.setText(topic.getCreate_time_str());

        // With an empty or null picture list, the URL passed is null.
        Pic pic = CollectionUtil.getItem(topic.getPics(), 0);
        coverView.loadImage(pic == null ? null : pic.getUrl());
    }

    @Override
    public void onClick(View v) {
        // Only the root item view has this listener, so v is always the whole row.
        adapter.onItemViewClick(position, v);
    }
}
