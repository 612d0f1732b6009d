/*
 * Runnable that finds the view holding focus inside the publish fragment's content list and asks
 * the menu popup to show the soft keyboard for it. When no view has focus it does nothing.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

class ArticleHideKeywordTask implements Runnable
{
    final ArticlePublishFra fragment;

    ArticleHideKeywordTask(ArticlePublishFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        View focusView = fragment.contentRecycler.findFocus();

        if (focusView != null)
        {
            fragment.menuPopup.showSoftInput(focusView);
        }
    }
}
