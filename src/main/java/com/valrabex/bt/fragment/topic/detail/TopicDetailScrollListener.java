/*
 * Receives scroll updates: either an offset alone, or a current Y together with its offset.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface TopicDetailScrollListener
{
    public void onOffsetChanged(int offset);

    public void onScrollChanged(int currentY, int offset);
}
