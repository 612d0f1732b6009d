/*
 * Lists the topics linked to one brand product, a page at a time, and opens a topic when its row
 * is tapped. start puts the product id in the intent. The hosted fragment reads it back for every
 * page request and handles the row clicks itself.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.topic.TopicAdapter;
import com.valrabex.bt.adapter.topic.action.TopicActions;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * The articles (topics) that name a brand product, a page at a time (from the product's page,
 * "all articles").
 */
public class TopicListForBrandProductAct extends BtFragmentActivity
{
    public static void start(Activity activity, String productId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicListForBrandProductAct.class);
        // The fragment reads this same "productId" key through getString2 for every page.
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(BrandProductTopicListFra.class.getName());
    }

    @Override
    protected void initTitleView()
    {
        addTitleLeftBackView();
        FontManager.applyRegularFont(addTitleMiddleTextView("相关文章"));
    }

    public static class BrandProductTopicListFra extends BtHttpFrameXlvFragment<List<Topic>> implements AdapterDataObserver
    {
        @Override
        protected void initData()
        {
            // Only the list view keeps the adapter; onItemClick gets it back through
            // getListAdapter.
            TopicAdapter adapter = new TopicAdapter();
            adapter.setOnItemClickListener(this);
            getListView().setAdapter(adapter);
        }

        @Override
        protected CacheEntry createRequest(int page, int pageSize)
        {
            // page and pageSize come from the paging base, so load more asks for the following
            // pages of the same product.
            return new CacheEntry(TopicApi.brandProductTopics(getString2("productId"), page, pageSize), Topic.class);
        }

        @Override
        public void onItemClick(int position, View view)
        {
            TopicActions.openDetailOrProfile(getActivity(), view, (Topic) getListAdapter().getItem(position));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);
            initListView();
            // refresh loads the first page once initListView has set the list up.
            refresh();
        }
    }
}
