/*
 * Lists the current user's published topics, with a draft header above the rows and an add footer
 * below them. From onActivityCreated to onDestroy it listens to ArticleEditManager. Publishing,
 * re-editing or removing an article reloads the list, while saving or removing a draft only
 * rebinds the header. Each validated result also re-reads the stored draft for the header, and
 * each loaded page decides whether the add footer shows.
 */
package com.valrabex.bt.fragment.topic.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.fragment.topic.base.TopicListPublishBaseFra;
import com.valrabex.bt.helper.ArticleJsonConverter;
import com.valrabex.bt.h.article.ArticleEditListener;
import com.valrabex.bt.h.article.ArticleEditManager;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class TopicListPublishUserSelfFra extends TopicListPublishBaseFra<List<Topic>>
        implements AdapterDataObserver, ArticleEditListener
{
    /**
     * These fields stay null until initData creates the views, and the edit callbacks and
     * isValidData use them without a check.
     */
    private DraftHeader draftHeader;
    private PublishFooter publishFooter;

    /**
     * Cached in initViews; createRequest reads this field, so a request built before initViews
     * would carry null.
     */
    private String userId;

    /**
     * openDraft and openAdd start the same publish screen with no extra input and differ only in
     * the event they track.
     */
    final void openDraft()
    {
        ArticlePublishAct.start(getActivity());

        trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ARTICLES_DRAFT");
    }

    final void openAdd()
    {
        ArticlePublishAct.start(getActivity());

        trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ARTICLES_ADD");
    }

    private void reloadIfNeeded()
    {
        if (isFinishing())
        {
            return;
        }

        // Any running refresh, load-more and task are cancelled first, so no earlier request is
        // still in flight when the new load starts.
        if (isRefreshing())
        {
            cancelRefresh();
        }
        if (isLoadingMore())
        {
            cancelLoadMore();
        }
        cancelTask();

        // An empty list gets a full refresh, while a populated one re-enables pull refresh and
        // calls refreshPage instead.
        if (getPublishAdapter().isEmpty())
        {
            refresh();
        }
        else
        {
            getListView().setPullRefreshEnable(true);
            refreshPage();
        }
    }

    /**
     * Converts the stored article record; callers treat a null result as no draft.
     */
    private ArticleEditDBer getDraft()
    {
        return ArticleJsonConverter.fromDbRecord(BtApp.getHttpRequestFactory().queryArticle());
    }

    public static TopicListPublishUserSelfFra newInstance(Context context, String userId)
    {
        Bundle args = new Bundle();
        args.putString("userId", userId);

        return (TopicListPublishUserSelfFra) Fragment.instantiate(context,
                TopicListPublishUserSelfFra.class.getName(), args);
    }

    @Override public void onItemClick(int position, View view)
    {
        super.onItemClick(position, view);

        trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ARTICLES_PUBLISHED");
    }

    @Override public void onSaveDraft(ArticleEditDBer draft)
    {
        if (isFinishing() || draft == null)
        {
            return;
        }

        draftHeader.bindDraft(draft);
    }

    @Override protected void onDataLoaded(List<?> resultList, boolean isLoadMore)
    {
        super.onDataLoaded(resultList, isLoadMore);

        int size = CollectionUtil.size(resultList);
        // A short page is taken as the end of the list, so the add footer appears: with a page
        // size of 20, 7 results show it and 20 hide it.
        if (size < getPageSize())
        {
            publishFooter.show();
        }
        else
        {
            publishFooter.hide();
        }
    }

    @Override protected boolean isValidData(List<Topic> resultObject)
    {
        // The base result is discarded and true is always returned, so every result is accepted. A
        // draft counts only when it has a database id.
        super.isValidData(resultObject);

        ArticleEditDBer draft = getDraft();
        if (draft != null && draft.hasDBId())
        {
            draftHeader.bindDraft(draft);
        }
        else
        {
            draftHeader.bindDraft((ArticleEditDBer) null);
        }

        return true;
    }

    @Override protected void initViews()
    {
        userId = getString2("userId");
    }

    @Override protected CacheEntry createRequest(int requestPage, int pageSize)
    {
        return new CacheEntry(
                TopicApi.publishedTopics(userId, requestPage, pageSize), Topic.class
        );
    }

    @Override protected void initListeners()
    {
    }

    @Override protected void initData()
    {
        draftHeader = new DraftHeader(getActivity());
        draftHeader.setClickListener(new DraftClickListener(this));

        publishFooter = new PublishFooter(getActivity());
        publishFooter.setClickListener(new AddClickListener(this));

        getListView().addHeaderView(draftHeader.getContentView());
        // The 5 dp spacer is added before the publish footer, so the gap sits between the last row
        // and the add footer.
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(),
                DensityUtil.dpToPx(5.0F)));
        getListView().addFooterView(publishFooter.getContentView());

        super.initData();
    }

    @Override public void onReEditPublish(String topicId)
    {
        reloadIfNeeded();
    }

    @Override public void onPublish()
    {
        reloadIfNeeded();
    }

    @Override public void onRemoveDraft()
    {
        if (isFinishing())
        {
            return;
        }

        draftHeader.bindDraft((ArticleEditDBer) null);
    }

    @Override public void onRemove()
    {
        if (isFinishing())
        {
            return;
        }

        reloadIfNeeded();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Registered here and removed in onDestroy, so edit events reach the fragment only between
        // these two points.
        ArticleEditManager.getInstance()
                          .addListener(this);

        refresh();
    }

    @Override public void onDestroy()
    {
        super.onDestroy();
        ArticleEditManager.getInstance()
                          .removeListener(this);
    }
}
