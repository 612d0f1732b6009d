/*
 * Runnable that starts the product search screen from the publish fragment's activity, passing 3
 * to ArticleSearchProductAct.start.
 */
package com.valrabex.bt.activity.publish.article;

/**
 * 启动搜索商品Act
 */
class ArticleSearchLaunchTask implements Runnable
{
    final ArticlePublishFra fragment;

    ArticleSearchLaunchTask(ArticlePublishFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        ArticleSearchProductAct.start(fragment.getActivity(), 3);
    }
}
