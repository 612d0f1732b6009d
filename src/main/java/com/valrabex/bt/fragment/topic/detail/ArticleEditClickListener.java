/*
 * Click listener that opens the article publish screen in edit mode for one article, started for a
 * result with request code 10, and then records an edit tracking event.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.valrabex.bt.activity.publish.article.ArticlePublishAct;

class ArticleEditClickListener implements View.OnClickListener
{
    private final TopicDetailLoaderFragment fragment;
    private final String articleId;

    ArticleEditClickListener(TopicDetailLoaderFragment fragment, String articleId)
    {
        this.fragment = fragment;
        this.articleId = articleId;
    }

    @Override
    public void onClick(View v)
    {
        ArticlePublishAct.startForResult(fragment.getActivity(), true, articleId, 10);
        fragment.trackEvent("CLICK_ARTICAL_DETAIL_EDIT");
    }
}
