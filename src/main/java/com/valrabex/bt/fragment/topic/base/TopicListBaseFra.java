/*
 * Base for single-column topic list fragments that listen to TopicActionManager. The fragment
 * registers once the activity is created, after initListView, and unregisters in onDestroy; the
 * four event callbacks are empty here for subclasses to override. getListAdapter returns
 * getTopicAdapter, which reads the base class's adapter, so subclasses narrow the adapter type by
 * overriding getTopicAdapter.
 */
package com.valrabex.bt.fragment.topic.base;

import android.os.Bundle;

import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.topic.action.TopicActionManager;
import com.valrabex.bt.topic.action.TopicDetailListener;

/** @基类Fra: 草单帖子单列ListView通用Fra */
public abstract class TopicListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements TopicDetailListener
{

    /*---------------------------------- init ----------------------------------*/

    /* 1初始化变量 */
    public BaseTopicAdapter<? extends Topic> getTopicAdapter()
    {
        // Calls the base class's getListAdapter directly; this class's getListAdapter calls back
        // here and would recurse without end.
        return (BaseTopicAdapter<? extends Topic>) super.getListAdapter();
    }

    public long getLastUpdateTime()
    {
        // Read from whichever adapter the subclass attached in initData.
        return getTopicAdapter().getLastUpdateTime();
    }

    /*---------------------------------- listener ----------------------------------*/
    /* 2.设置监听 */


    @Override
    public void onCommentPublished(Comment comment) { }

    @Override
    public void onCommentDeleted(Comment comment) { }

    @Override
    public void onTopicLiked(TopicDetail topic) { }

    @Override
    public void onTopicRead(TopicDetail topic) { }

    /*---------------------------------- 生命周期 ----------------------------------*/
    @Override
    public void onActivityCreated(Bundle save)
    {
        super.onActivityCreated(save);
        initListView();

        // Undone in onDestroy, so the manager does not keep calling a destroyed fragment.
        TopicActionManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        TopicActionManager.getInstance().removeListener(this);
    }

    @Override
    public ExAdapter getListAdapter()
    {
        return getTopicAdapter();
    }

}
