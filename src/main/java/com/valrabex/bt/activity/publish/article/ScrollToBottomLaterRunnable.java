package com.valrabex.bt.activity.publish.article;

/**
 * The second, later scroll to the last block, for a layout that was not done at the first one;
 * this one scrolls smoothly.
 */
class ScrollToBottomLaterRunnable implements Runnable
{
    final ArticlePublishFra fragment;

    ScrollToBottomLaterRunnable(ArticlePublishFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        // Nothing happens once the fragment is finishing or before the list has an adapter.
        if (!fragment.isFinishing() && fragment.contentRecycler.getAdapter() != null)
        {
            // The last position is itemCount - 1. With 5 blocks that is position 4.
            fragment.contentRecycler.smoothScrollToPosition(fragment.contentRecycler.getAdapter().getItemCount() - 1);
        }
    }
}
