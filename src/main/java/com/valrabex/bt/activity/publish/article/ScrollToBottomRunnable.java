package com.valrabex.bt.activity.publish.article;

/**
 * Scrolls the article's blocks to the last one (the footer spacer), e.g. after a product is added.
 */
class ScrollToBottomRunnable implements Runnable
{
    final ArticlePublishFra fragment;

    ScrollToBottomRunnable(ArticlePublishFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        // Nothing happens once the fragment is finishing or before the list has an adapter.
        if (!fragment.isFinishing() && fragment.contentRecycler.getAdapter() != null)
        {
            // This jumps straight to the last position, itemCount - 1, with no animation.
            fragment.contentRecycler.scrollToPosition(fragment.contentRecycler.getAdapter().getItemCount() - 1);
        }
    }
}
