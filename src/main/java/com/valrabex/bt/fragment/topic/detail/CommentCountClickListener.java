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
        if (!fragment.isLoadingData() && fragment.contentFra != null)
        {
            fragment.contentFra.scrollToComments();

            if (fragment.bottomBar != null)
            {
                fragment.bottomBar.updateAlpha(255);
            }

            if (fragment.headerView != null)
            {
                fragment.headerView.updateAlpha(128);
            }

            if (fragment.pageInfo.getTopicDetail().isNormalType())
            {
                fragment.logEvent("CLICK_TOPIC_DETAIL_COMMENT_NUMBER");
            }
        }
    }
}
