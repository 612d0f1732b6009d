/*
 * Topic tab of search results: a BannerTopicAdapter list with no sort bar, so the base's default
 * header offset 0 and inactive tab bar are what a stored page keeps. Requests carry only the key
 * and paging. The fragment listens to TopicActionManager from onActivityCreated until onDestroy,
 * and only like changes update the list.
 */
package com.valrabex.bt.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.http.request.RequestParams;
import com.valrabex.bt.adapter.topic.BannerTopicAdapter;
import com.valrabex.bt.adapter.topic.action.TopicActions;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.topic.action.TopicActionManager;
import com.valrabex.bt.topic.action.TopicDetailListener;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class TopicResultPageFra extends BaseResultPageFra<List<Topic>> implements TopicDetailListener
{
    private BannerTopicAdapter topicAdapter;

    public static TopicResultPageFra newInstance(Context context, String searchKey, int position)
    {
        Bundle args = new Bundle();
        args.putString("searchKey", searchKey);
        args.putInt("position", position);
        return (TopicResultPageFra) Fragment.instantiate(context, TopicResultPageFra.class.getName(), args);
    }

    @Override
    protected ExAdapter createAdapter()
    {
        topicAdapter = new BannerTopicAdapter();
        return topicAdapter;
    }

    @Override
    public void onItemClick(int position, View v)
    {
        // A null item is ignored.
        Topic topic = topicAdapter.getItem(position);
        if (topic != null) {
            TopicActions.openTopic(getActivity(), v, topic);
            // Every item opens, but banner entries send no click report.
            if (!(topic instanceof TopicBanner)) {
                reportClick("1", topic.getId(), "2");
            }
        }
    }

    @Override
    public void onCommentPublished(Comment comment)
    {
        // do nothing
    }

    @Override
    public void onTopicRead(TopicDetail topicDetail)
    {
        // do nothing
    }

    @Override
    public void onCommentDeleted(Comment comment)
    {
        // do nothing
    }

    @Override
    public void onTopicLiked(TopicDetail topic)
    {
        // Skipped while finishing; otherwise the adapter applies the like change to its items.
        if (!isFinishing() && topic != null) {
            topicAdapter.updateLike(topic);
        }
    }

    @Override
    protected void initData()
    {
        super.initData();
        // The adapter is set after the base has added its footer spacer.
        getListView().setAdapter(topicAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Registered after super; onDestroy removes it, so the manager holds this fragment only
        // while it lives.
        TopicActionManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        TopicActionManager.getInstance().removeListener(this);
    }

    @Override
    protected CacheEntry createRequest(int pageNum, int pageSize)
    {
        // No sort index here: just the key, page number and page size.
        RequestParams httpParams = TopicApi.searchTopicsByKeyword(getSearchKey(), pageNum, pageSize);
        return new CacheEntry(httpParams, Topic.class);
    }

}
