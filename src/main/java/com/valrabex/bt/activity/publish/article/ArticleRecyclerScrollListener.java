/*
 * Scroll listener for the article content list. Once scrolling stops and the list's touch-state
 * tag equals 4, it hides the fragment's toolbar, clears the focused item and closes the soft
 * keyboard.
 */
package com.valrabex.bt.activity.publish.article;

import android.support.v7.widget.RecyclerView;

import com.rentalor.util.DebugLog;
import com.valrabex.bt.ViewIds;

/**
 * 滚动收起键盘
 */
class ArticleRecyclerScrollListener extends RecyclerView.OnScrollListener
{
    final ArticlePublishFra fragment;

    ArticleRecyclerScrollListener(ArticlePublishFra fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        // 滚到底部隐藏键盘
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getTag(ViewIds.touch_state_tag) != null
                && ((Integer) recyclerView.getTag(ViewIds.touch_state_tag)) == 4)
        {
            if (DebugLog.isEnabled())
            {
                DebugLog.debug("scroll to end hide keyword");
            }

            fragment.hideToolbar();

            // -1 clears the adapter's focused item.
            fragment.editorAdapter.setFocusedPosition(-1);

            fragment.menuPopup.hideSoftInput(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {

    }
}
