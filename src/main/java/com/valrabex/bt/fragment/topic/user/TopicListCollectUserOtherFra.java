/*
 * Shows the topics another user has collected, as a paged list built on the shared collect base.
 * newInstance stores the user id in the arguments, and createRequest reads it back for every page.
 * The first load starts from onActivityCreated, after the base setup has run. Each response is
 * parsed as TopicCollect.
 */
package com.valrabex.bt.fragment.topic.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicCollect;
import com.valrabex.bt.fragment.topic.base.TopicListCollectBaseFra;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class TopicListCollectUserOtherFra extends TopicListCollectBaseFra<List<Topic>>
{
    public static TopicListCollectUserOtherFra newInstance(Context context, String userId)
    {
        Bundle args = new Bundle();
        args.putString("userId", userId);

        return (TopicListCollectUserOtherFra) Fragment.instantiate(context, TopicListCollectUserOtherFra.class.getName(),
                args);
    }

    @Override protected void initViews()
    {

    }

    @Override protected CacheEntry createRequest(int requestPage, int pageSize)
    {
        return new CacheEntry(
                TopicApi.collectedTopics(getString2("userId"), requestPage, pageSize), TopicCollect.class
        );
    }

    @Override protected void initListeners()
    {
    }

    @Override protected void initData()
    {
        // The empty-state image and the other-user empty text are set before the base initData
        // runs.
        setLoadingPadding(DrawableIds.ic_empty_topic);
        setEmptyTextResource(StringRes.empty_other_collect_topic);

        super.initData();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Starts the first page load as soon as the activity exists.
        refresh();
    }
}
