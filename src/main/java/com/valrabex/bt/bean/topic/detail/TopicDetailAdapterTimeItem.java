/*
 * Holds the creation time and collect count shown as one time row in the post detail list; both
 * are kept as non-null strings.
 */
package com.valrabex.bt.bean.topic.detail;

import com.rentalor.util.StringUtils;

/**
 * 帖子详情适配器中的时间条目.
 */
public class TopicDetailAdapterTimeItem {

    private String createTime = "";
    private String collectCount = "";

    /**
     * The constructor goes through the setters, so a null argument becomes an empty string.
     */
    public TopicDetailAdapterTimeItem(String createTime, String collectCount) {
        setCreateTime(createTime);
        setCollectCount(collectCount);
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = StringUtils.nullToEmpty(collectCount);
    }

    public void setCreateTime(String createTime) {
        this.createTime = StringUtils.nullToEmpty(createTime);
    }
}
