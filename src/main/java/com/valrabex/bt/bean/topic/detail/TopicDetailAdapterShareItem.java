package com.valrabex.bt.bean.topic.detail;

/**
 * 帖子详情适配器中的分享条目.
 */
public class TopicDetailAdapterShareItem {
}
