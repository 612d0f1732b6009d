/*
 * Scrolls the detail content to its comment section when the comment count is tapped, then forces
 * the bottom bar and header into their scrolled look. A tap is ignored while a task is running or
 * when no content fragment is attached.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

class CommentCountClickListener implements View.OnClickListener
{
    private final TopicDetailLoaderFragment fragment;

    CommentCountClickListener(TopicDetailLoaderFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (!fragment.isTaskRunning() && fragment.contentFra != null)
        {
            fragment.contentFra.scrollToComments();

            if (fragment.bottomBar != null)
            {
                fragment.bottomBar.setAlpha2(255);
            }

            if (fragment.headerView != null)
            {
                fragment.headerView.onScrollChanged(128);
            }

            // pageInfo and its topic detail are dereferenced without null checks; the event is
            // tracked only for normal-type topics.
            if (fragment.pageInfo.getTopicDetail().isNormalType())
            {
                fragment.trackEvent("CLICK_TOPIC_DETAIL_COMMENT_NUMBER");
            }
        }
    }
}
