/*
 * Base for the topic home list that mixes banners and topics in one BannerTopicAdapter. initData
 * attaches that adapter with this fragment as both item and banner listener, and each adapter
 * getter returns it cast to BannerTopicAdapter. Taps open a topic or a banner through
 * TopicActions, and like events from TopicActionManager update the matching item in the adapter.
 */
package com.valrabex.bt.fragment.topic.base;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.BannerClickListener;
import com.valrabex.bt.adapter.topic.BannerTopicAdapter;
import com.valrabex.bt.adapter.topic.action.TopicActions;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.topic.detail.TopicDetail;

/** @基类Fra: 草单首页 多布局List */
public abstract class TopicListMultiBaseFra<T> extends TopicListBaseFra<T>
        implements AdapterDataObserver
         , BannerClickListener
{

    /*---------------------------------- init ----------------------------------*/

    /* 1初始化变量 */
    @Override
    public BaseTopicAdapter getTopicAdapter()
    {
        return getMultiAdapter();
    }

    public BannerTopicAdapter getMultiAdapter()
    {
        // Has to call the parent's getTopicAdapter, since this class's override calls back here.
        return (BannerTopicAdapter) super.getTopicAdapter();
    }

    /*---------------------------------- listener ----------------------------------*/
    /* 2.设置监听 */
    @Override
    public void onItemClick(int position, View view)
    {
        TopicActions.openTopic(getActivity(), view, getMultiAdapter().getItem(position));
    }

    @Override
    public void onBannerClick(Banner item, boolean isAd)
    {
        // The ad flag is not used; ads and plain banners open the same way.
        TopicActions.openBanner(getActivity(), item);
    }

    @Override
    public void onTopicLiked(TopicDetail topic)
    {
        // Late events after finishing, or a null topic, are dropped before the adapter is touched.
        if (isFinishing() || topic == null) return;
        getMultiAdapter().updateLike(topic);
    }

    /*---------------------------------- data ----------------------------------*/
    /* 3.处理业务 */
    @Override
    protected void initData()
    {
        BannerTopicAdapter bannerTopicAdapter = new BannerTopicAdapter();
        bannerTopicAdapter.setOnItemClickListener(this);
        // Both listeners point at this fragment, so topic and banner taps arrive in onItemClick
        // and onBannerClick.
        bannerTopicAdapter.setBannerListener(this);

        getListView().setAdapter(bannerTopicAdapter);
    }

    @Override
    public ExAdapter getListAdapter()
    {
        return getMultiAdapter();
    }

}
