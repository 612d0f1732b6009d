/*
 * Shows the current user's collected topics and keeps them in step with like changes made
 * elsewhere. An unlike removes the topic from the adapter at once. A like only sets
 * pendingRefresh, and the reload waits for the next onStart. That reload is a full refresh when
 * the list is empty. Otherwise the list scrolls to the top and CollectRefreshTask reloads the page
 * after a delay.
 */
package com.valrabex.bt.fragment.topic.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.fragment.topic.base.TopicListCollectBaseFra;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class TopicListCollectUserSelfFra extends TopicListCollectBaseFra<List<Topic>>
{

    /**
     * Set by a like in onTopicLiked and cleared by refreshIfPending, so any number of likes before
     * the next onStart lead to one reload.
     */
    private boolean pendingRefresh;
    private final Runnable refreshTask = new CollectRefreshTask(this);

    private void refreshIfPending()
    {
        if (pendingRefresh)
        {
            if (getCollectAdapter().isEmpty())
            {
                refresh();
            }
            else
            {
                getListView().setSelectionFromTop(0, 0);
                // Dropping an earlier posted task first keeps quick successive starts from queuing
                // two reloads. The reload then runs 300 ms after the jump to the top.
                getListView().removeCallbacks(refreshTask);
                getListView().postDelayed(refreshTask, 300);
            }

            pendingRefresh = false;
        }
    }

    public static TopicListCollectUserSelfFra newInstance(Context context, String userId)
    {
        Bundle args = new Bundle();
        args.putString("userId", userId);

        return (TopicListCollectUserSelfFra) Fragment.instantiate(context, TopicListCollectUserSelfFra.class.getName(),
                args);
    }

    @Override protected void initViews()
    {

    }

    @Override public void onTopicLiked(TopicDetail likeStatusDer)
    {
        // A null event is ignored and leaves both the flag and the adapter untouched.
        if (likeStatusDer == null)
        {
            return;
        }

        if (likeStatusDer.islike())
        {
            pendingRefresh = true;

        }
        else
        {
            getCollectAdapter().removeTopic(likeStatusDer);
        }
    }

    @Override protected CacheEntry createRequest(int requestPage, int pageSize)
    {
        return new CacheEntry(
                TopicApi.collectedTopics(getString2("userId"), requestPage, pageSize), Topic.class
        );
    }

    @Override protected void initListeners()
    {
    }

    @Override protected void initData()
    {
        setLoadingPadding(DrawableIds.ic_empty_topic);
        setEmptyTextResource(StringRes.empty_self_collect_topic);

        super.initData();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        refresh();
    }

    @Override public void onStart()
    {
        super.onStart();
        refreshIfPending();
    }
}
