/*
 * Shows the share row, which contains a TopicDetailBottomBar built once when the row's view is
 * created. The row binds no item data. Any widget click is sent to the adapter's onItemViewClick
 * together with this holder's position.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.app.Activity;
import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.animation.OnWidgetClickListener;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.fragment.topic.detail.TopicDetailBottomBar;

final class TopicDetailShareHolder extends ExViewHolderBase implements OnWidgetClickListener
{
    private TopicDetailBottomBar shareView;
    final TopicDetailAdapter adapter;

    TopicDetailShareHolder(TopicDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_topic_detail_share;
    }

    @Override
    public void initConvertView(View parent)
    {
        // The cast requires the parent view's context to be an Activity.
        shareView = new TopicDetailBottomBar((Activity) parent.getContext(), parent);
        shareView.setClickListener(this);
    }

    @Override
    public void invalidateConvertView()
    {
    }

    @Override
    public void onWidgetViewClick(View view)
    {
        // The position is this holder's current list position, so the adapter can tell which row
        // was clicked.
        adapter.onItemViewClick(position, view);
    }
}
