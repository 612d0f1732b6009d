/*
 * Base for lists of topics the user has published, built on TopicAdapter2. initData attaches a new
 * TopicAdapter2 with this fragment as click listener, and each adapter getter returns it cast to
 * TopicAdapter2. A tap always opens the topic detail through TopicActions.openDetail.
 */
package com.valrabex.bt.fragment.topic.base;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.TopicAdapter2;
import com.valrabex.bt.adapter.topic.action.TopicActions;

/** @基类Fra: 草单发布过的帖子 草单帖子单列ListView通用Fra */
public abstract class TopicListPublishBaseFra<T> extends TopicListBaseFra<T> implements AdapterDataObserver
{

    /*---------------------------------- init ----------------------------------*/

    /* 1初始化变量 */
    public TopicAdapter2 getPublishAdapter()
    {
        // Has to call the parent's getTopicAdapter, since this class's override calls back here.
        return (TopicAdapter2) super.getTopicAdapter();
    }

    @Override
    public BaseTopicAdapter getTopicAdapter()
    {
        return getPublishAdapter();
    }

    /*---------------------------------- listener ----------------------------------*/
    /* 2.设置监听 */
    @Override
    public void onItemClick(int position, View view)
    {
        // Unlike the collect and photo lists, a tap always goes to detail.
        TopicActions.openDetail(getActivity(), view, getPublishAdapter().getItem(position));
    }

    /*---------------------------------- data ----------------------------------*/
    /* 3.处理业务 */
    @Override
    protected void initData()
    {
        TopicAdapter2 topicAdapter2= new TopicAdapter2();
        topicAdapter2.setOnItemClickListener(this);

        getListView().setAdapter(topicAdapter2);
    }

    @Override
    public ExAdapter getListAdapter()
    {
        return getPublishAdapter();
    }

}
