/*
 * Base for lists of the user's collected topics built on TopicAdapter. initData attaches a new
 * TopicAdapter with this fragment as click listener, and each adapter getter returns it cast to
 * TopicAdapter. A tap opens detail or profile through TopicActions.openDetailOrProfileNoNews.
 */
package com.valrabex.bt.fragment.topic.base;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.TopicAdapter;
import com.valrabex.bt.adapter.topic.action.TopicActions;

/** @基类Fra: 我收藏的草单帖子单列ListView通用Fra */
public abstract class TopicListCollectBaseFra<T> extends TopicListBaseFra<T> implements AdapterDataObserver
{

    /*---------------------------------- init ----------------------------------*/

    /* 1初始化变量 */
    public TopicAdapter getCollectAdapter()
    {
        // Has to call the parent's getTopicAdapter, since this class's override calls back here.
        return (TopicAdapter) super.getTopicAdapter();
    }

    @Override
    public BaseTopicAdapter getTopicAdapter()
    {
        return getCollectAdapter();
    }

    /*---------------------------------- listener ----------------------------------*/
    /* 2.设置监听 */
    @Override
    public void onItemClick(int position, View view)
    {
        // The item at the tapped position is passed with the tapped view, which lets TopicActions
        // choose between detail and profile.
        TopicActions.openDetailOrProfileNoNews(getActivity(), view, getCollectAdapter().getItem(position));
    }

    /*---------------------------------- data ----------------------------------*/
    /* 3.处理业务 */
    @Override
    protected void initData()
    {
        TopicAdapter topicAdapter = new TopicAdapter();
        topicAdapter.setOnItemClickListener(this);

        getListView().setAdapter(topicAdapter);
    }

    @Override
    public ExAdapter getListAdapter()
    {
        return getCollectAdapter();
    }

}
