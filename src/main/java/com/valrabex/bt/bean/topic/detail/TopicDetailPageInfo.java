/*
 * Pairs a TopicDetail with the page index it belongs to; both are plain fields with no checks, and
 * topicDetail is null until set.
 */
package com.valrabex.bt.bean.topic.detail;

import java.io.Serializable;

/**
 * topic详情页面信息类.
 */
public class TopicDetailPageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int pageIndex;
    private TopicDetail topicDetail;

    public int getPageIndex() {
        return pageIndex;
    }

    public TopicDetail getTopicDetail() {
        return topicDetail;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTopicDetail(TopicDetail topicDetail) {
        this.topicDetail = topicDetail;
    }
}
