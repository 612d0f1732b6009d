/*
 * The two notifications the web detail screen sends its like listener.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface TopicLikeListener
{
    void onLikeAdded();


    void onLikeRemoved();
}
