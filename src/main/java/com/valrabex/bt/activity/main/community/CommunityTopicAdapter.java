package com.valrabex.bt.activity.main.community;

import com.valrabex.bt.adapter.topic.TopicAdapter;
import com.valrabex.bt.bean.topic.Topic;

import java.util.List;

/**
 * The topic page's list: a refreshed answer replaces the topics shown, any other is appended.
 */
class CommunityTopicAdapter extends TopicAdapter
{
    /**
     * Starts true, so the first answer replaces the list rather than appending to it.
     */
    private boolean refresh = true;

    void setRefresh(boolean refresh)
    {
        this.refresh = refresh;
    }

    void showTopics(List<Topic> topics)
    {
        // Null topics go to setData when refreshing; otherwise they add nothing, but the list is
        // still notified.
        if (refresh)
        {
            setData(topics);
        }
        else if (topics != null)
        {
            addData(topics);
        }
        notifyDataSetChanged();
    }
}
