package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.valrabex.bt.adapter.topic.banner.BaseTopicItemHolder;

/**
 * Feed row that passes the adapter's flag through to the shared topic binding.
 */
final class TopicFeedHolder extends BaseTopicItemHolder {

    final TopicFeedAdapter parent;

    TopicFeedHolder(TopicFeedAdapter parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void bindData() {
        bindTopic(parent.flag, parent.getItem(position));
    }

    @Override
    public void onClick(View v) {
        parent.onItemViewClick(position, v);
    }
}
