/*
 * Adds id-based maintenance to a topic list adapter: copying the read flag or like state from a
 * changed topic into the matching stored item, removing a topic, and reading an update time from
 * the list's tail. Each update touches only the first item whose id equals the given topic's id,
 * then refreshes the list once. A null topic, an empty list or no match changes nothing.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.topic.Topic;

import java.util.List;

public abstract class BaseTopicAdapter<T extends Topic> extends ExAdapter<T> {

    public void updateTopic(Topic topic) {
        if (topic == null || CollectionUtil.isEmpty(getData())) {
            return;
        }

        List<T> topicList = getData();
        Topic item;
        for (int i = 0; i < topicList.size(); i++) {
            item = topicList.get(i);
            // Stored items need non-null ids, since equals is called on them.
            if (item.getId().equals(topic.getId())) {
                item.setLocalRead(topic.isLocalRead());

                notifyDataSetChanged();
                break;
            }
        }
    }

    public void updateLike(Topic topic) {
        if (topic == null || CollectionUtil.isEmpty(getData())) {
            return;
        }

        List<T> topicList = getData();
        Topic item;
        for (int i = 0; i < topicList.size(); i++) {
            item = topicList.get(i);
            if (item.getId().equals(topic.getId())) {
                item.setIslike(topic.islike());

                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Scans from the end and returns the update time of the last item that is non-null, has
     * isLocalIsRec false and has a positive time, or 0 when there is none. For example, [A(100),
     * B(rec, 300), C(0)] skips C and B and returns 100.
     */
    public long getLastUpdateTime() {
        List<T> topicList = getData();
        if (CollectionUtil.isEmpty(topicList)) {
            return 0;
        }

        Topic topic;
        for (int i = topicList.size() - 1; i >= 0; i--) {
            topic = topicList.get(i);
            if (topic != null && !topic.isLocalIsRec()
                    && topic.getUpdate_time() > 0) {
                return topic.getUpdate_time();
            }
        }

        return 0;
    }

    public void removeTopic(Topic topic) {
        if (topic == null || CollectionUtil.isEmpty(getData())) {
            return;
        }

        List<T> topicList = getData();
        for (int i = 0; i < topicList.size(); i++) {
            if (topicList.get(i).getId().equals(topic.getId())) {
                // Removes the item from the list getData returns, then stops, so the loop index
                // never moves past a shifted element.
                topicList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
