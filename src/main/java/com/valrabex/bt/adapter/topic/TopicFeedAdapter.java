/*
 * Shows every topic with the same TopicFeedHolder; that holder reads flag on each bind and passes
 * it into bindTopic.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.topic.Topic;

public class TopicFeedAdapter extends BaseTopicAdapter<Topic> {

    boolean flag;

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new TopicFeedHolder(this);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
