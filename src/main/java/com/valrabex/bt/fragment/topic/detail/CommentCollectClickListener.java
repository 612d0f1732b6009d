/*
 * Sends a widget click to the shared detail click handler. It passes the fragment's activity,
 * topic detail and share text, plus two event keys: one for comment clicks and one for collection
 * clicks.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.rentalor.animation.OnWidgetClickListener;

class CommentCollectClickListener implements OnWidgetClickListener
{
    final TopicDetailNormalFra fragment;

    CommentCollectClickListener(TopicDetailNormalFra fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onWidgetViewClick(View view)
    {
        TopicDetailActionHelper.handleDetailClick(fragment.getActivity(), view, fragment.getTopicDetail(), fragment.getShareText(),
                "CLICK_TOPIC_DETAIL_COMMENT", "CLICK_TOPIC_DETAIL_COLLECTION");
    }

}
