/*
 * Shows the edit hint overlay once. If the user manager's flag is unset, it adds the overlay to
 * the fragment's root layout, places it above the focused list view and then sets the flag.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.popup.HintOverlay;

/**
 * 未显示过时在焦点视图处显示提示浮层
 */
class ArticleTipTask implements Runnable
{
    final ArticlePublishFra fragment;

    ArticleTipTask(ArticlePublishFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        if (!BtApp.getUserManager().isArticlePublishEditRate())
        {
            HintOverlay hintOverlay = new HintOverlay(fragment.getActivity());

            // The overlay's view joins the root layout before showAbove positions it.
            fragment.getRootLayout().addView(hintOverlay.getContentView());

            hintOverlay.showAbove(fragment.contentRecycler.findFocus());

            BtApp.getUserManager().setArticlePublishEditRate(true);
        }
    }
}
