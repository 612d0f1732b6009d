/*
 * Handles a tap on one item of an option-list dialog for a single article. Only when the tapped
 * item's id matches the fixed delete option does it ask the fragment to delete that article and
 * record a tracking event.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.valrabex.bt.dialog.ActionItemListener;
import com.valrabex.bt.dialog.OptionListDialog;

class ArticleDeleteDialogListener implements ActionItemListener
{
    private final TopicDetailLoaderFragment fragment;
    private final String articleId;
    private final OptionListDialog dialog;

    ArticleDeleteDialogListener(TopicDetailLoaderFragment fragment, String articleId, OptionListDialog dialog)
    {
        this.fragment = fragment;
        this.articleId = articleId;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, String id, View v)
    {
        if ("删除".equals(id))
        {
            fragment.deleteComment(articleId);
            fragment.trackEvent("CLICK_ARTICLE_DETAIL_DELETE");
        }

        // Dismissed for every item, including ones that match no action, so the dialog never stays
        // open after a choice.
        dialog.dismiss();
    }
}
