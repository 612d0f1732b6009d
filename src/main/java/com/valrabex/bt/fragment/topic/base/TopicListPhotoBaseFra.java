/*
 * Base for photo topic feeds built on TopicFeedAdapter. initData attaches a new TopicFeedAdapter
 * with this fragment as click listener, and each adapter getter returns it cast to
 * TopicFeedAdapter. A tap opens detail or profile through TopicActions.openDetailOrProfile.
 */
package com.valrabex.bt.fragment.topic.base;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.TopicFeedAdapter;
import com.valrabex.bt.adapter.topic.action.TopicActions;

/** @基类Fra: 美图帖子ListView通用Fra */
public abstract class TopicListPhotoBaseFra<T> extends TopicListBaseFra<T> implements AdapterDataObserver
{

    /*---------------------------------- init ----------------------------------*/

    /* 1初始化变量 */
    public TopicFeedAdapter getPhotoAdapter()
    {
        // Has to call the parent's getTopicAdapter, since this class's override calls back here.
        return (TopicFeedAdapter) super.getTopicAdapter();
    }

    @Override
    public BaseTopicAdapter getTopicAdapter()
    {
        return getPhotoAdapter();
    }

    /*---------------------------------- listener ----------------------------------*/
    /* 2.设置监听 */
    @Override
    public void onItemClick(int position, View view)
    {
        // The tapped view is passed along with the item, which lets TopicActions choose between
        // detail and profile.
        TopicActions.openDetailOrProfile(getActivity(), view, getPhotoAdapter().getItem(position));
    }

    /*---------------------------------- data ----------------------------------*/
    /* 3.处理业务 */
    @Override
    protected void initData()
    {
        TopicFeedAdapter topicFeedAdapter = new TopicFeedAdapter();
        topicFeedAdapter.setOnItemClickListener(this);

        getListView().setAdapter(topicFeedAdapter);
    }

    @Override
    public ExAdapter getListAdapter()
    {
        return getPhotoAdapter();
    }
}
