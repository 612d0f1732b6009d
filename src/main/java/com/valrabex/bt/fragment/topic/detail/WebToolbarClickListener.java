/*
 * Forwards like bar clicks to the shared detail click handler, along with the screen's activity,
 * topic, share text and stat tags.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.rentalor.animation.OnWidgetClickListener;

/**
 * 底部栏按钮点击委托
 */
class WebToolbarClickListener
        implements OnWidgetClickListener
{
    final TopicDetailWebFra fra;

    WebToolbarClickListener(TopicDetailWebFra webDetailFra)
    {
        fra = webDetailFra;
    }

    @Override
    public void onWidgetViewClick(View v)
    {
        String commentStatTag = "";
        String collectStatTag = "";
        // Comment and collection stat tags are set only for original articles; other topics pass
        // empty tags.
        if (fra.isOriginalArticle())
        {
            commentStatTag = "CLICK_ARTICLE_DETAIL_COMMENT_NUMBER";
            collectStatTag = "CLICK_TOPIC_DETAIL_TOOLBAR_COLLECTION";
        }
        TopicDetailActionHelper.handleDetailClick(
                fra.getActivity(), v, fra.getTopicDetail(), fra.getShareText(), commentStatTag,
                collectStatTag);
    }
}
