package com.valrabex.bt.fragment.topic.user;

/**
 * Posted with a delay by the self collect list; it skips the scroll if the fragment is finishing.
 */
class CollectRefreshTask implements Runnable
{
    final TopicListCollectUserSelfFra fragment;

    CollectRefreshTask(TopicListCollectUserSelfFra f)
    {
        fragment = f;
    }

    @Override public void run()
    {
        if (fragment.isFinishing())
        {
            return;
        }
        fragment.scrollToTop();
    }
}
