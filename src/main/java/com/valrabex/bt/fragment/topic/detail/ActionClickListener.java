/*
 * Click listener bound to one article id that asks the owning loader fragment to show its delete
 * dialog for that id when the view is tapped.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
    private final TopicDetailLoaderFragment fragment;
    private final String articleId;

    ActionClickListener(TopicDetailLoaderFragment fragment, String articleId)
    {
        this.fragment = fragment;
        this.articleId = articleId;
    }

    @Override
    public void onClick(View v)
    {
        fragment.showDeleteDialog(articleId);
    }
}
