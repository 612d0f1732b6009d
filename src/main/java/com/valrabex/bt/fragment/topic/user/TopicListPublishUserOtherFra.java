/*
 * Lists the topics another user has published. It pages through TopicApi.publishedTopics with the
 * user id given to newInstance and parses each page as Topic. The first page loads from
 * onActivityCreated. The fragment also sets up the other-user empty state and records a tracking
 * event on each item click.
 */
package com.valrabex.bt.fragment.topic.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.fragment.topic.base.TopicListPublishBaseFra;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class TopicListPublishUserOtherFra extends TopicListPublishBaseFra<List<Topic>>
{

    public static TopicListPublishUserOtherFra newInstance(Context context, String userId)
    {
        Bundle args = new Bundle();
        args.putString("userId", userId);

        return (TopicListPublishUserOtherFra) Fragment.instantiate(context,
                TopicListPublishUserOtherFra.class.getName(), args);
    }

    @Override public void onItemClick(int position, View view)
    {
        // The base handles the click first, and the event is tracked only after that call returns.
        super.onItemClick(position, view);

        trackEvent("CLICK_OTHER_PERSONAL_CENTER_ARTICLES_PUBLISHED");
    }

    @Override protected void initViews()
    {

    }

    @Override protected CacheEntry createRequest(int requestPage, int pageSize)
    {
        return new CacheEntry(
                TopicApi.publishedTopics(getString2("userId"), requestPage, pageSize), Topic.class
        );
    }

    @Override protected void initListeners()
    {
    }

    @Override protected void initData()
    {
        // The empty-state image and text are set before the base initData runs, as in the other
        // list fragments here.
        setLoadingPadding(DrawableIds.ic_empty_topic);
        setEmptyTextResource(StringRes.empty_other_publish_topic);

        super.initData();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        refresh();
    }

}
