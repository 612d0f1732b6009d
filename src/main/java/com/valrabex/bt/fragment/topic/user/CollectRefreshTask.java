package com.valrabex.bt.fragment.topic.user;

/**
 * Posted with a delay by the self collect list: reloads its first page, unless the fragment is
 * finishing.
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
        fragment.refreshPage();
    }
}
