/*
 * Adapter over Topic items whose rows, whatever the view type, are built as TopicViewHolder
 * instances that point back to this adapter.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.config.Dimens;

public class TopicAdapter2 extends BaseTopicAdapter<Topic> implements Dimens {

    @Override
    protected ExViewHolder createViewHolder(int type) {
        return new TopicViewHolder(this);
    }
}
