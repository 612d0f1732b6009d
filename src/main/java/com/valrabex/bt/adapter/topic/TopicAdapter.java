/*
 * Shows topics as either a web-view card or a picture card. A position gets TopicWebViewHolder
 * only when its topic is both a web-view type and original; every other topic, including a
 * web-view topic that is not original, gets TopicPicHolder.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.config.Dimens;

public class TopicAdapter extends BaseTopicAdapter<Topic> implements Dimens {

    private final int VIEW_TYPE_NORMAL = 0;
    private final int VIEW_TYPE_WEBVIEW = 1;

    @Override
    protected ExViewHolder createViewHolder(int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_WEBVIEW:
                return new TopicWebViewHolder(this);

            case VIEW_TYPE_NORMAL:
            default:
                return new TopicPicHolder(this);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Topic item = getItem(position);
        return (item.isWebViewType() && item.isOriginal()) ? VIEW_TYPE_WEBVIEW : VIEW_TYPE_NORMAL;
    }
}
