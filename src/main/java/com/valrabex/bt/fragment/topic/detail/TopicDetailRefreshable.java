/*
 * Single-method contract for an object that can be told to refresh.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface TopicDetailRefreshable
{
    public abstract void refresh();
}
