/*
 * Actions a topic detail screen exposes: sharing, scrolling to comments and requesting comments.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface TopicDetailActions
{

    /**
     * 共享
     */
    void onShareClick();

    /**
     * 滚动到评论位置
     */
    void scrollToComments();

    void onCommentsRequested();
}
