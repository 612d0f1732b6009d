/*
 * Binds a feed row by passing the adapter's current flag and the topic at its position to
 * bindTopic of its banner-package base class, and forwards each click, with the clicked view, to
 * the adapter.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.valrabex.bt.adapter.topic.banner.TopicItemHolder;

final class TopicFeedHolder extends TopicItemHolder {

    final TopicFeedAdapter parent;

    TopicFeedHolder(TopicFeedAdapter parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void invalidateConvertView() {
        bindTopic(parent.flag, parent.getItem(position));
    }

    @Override
    public void onClick(View v) {
        parent.onItemViewClick(position, v);
    }
}
