/*
 * Shows one topic category's topics on a two-page pager with a tab strip. start passes the
 * category in the intent. onCreate reads it, closes the page if there is none, and builds the
 * pager in code, with TopicCategoryPagerAdapter supplying the pages. Each page is a
 * TopicListCategoryFra that keeps its category id and a newest flag in its arguments, and the flag
 * picks between two topic APIs.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.topic.TopicAdapter;
import com.valrabex.bt.adapter.topic.action.TopicActions;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicCategory;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * The topics of a scene category (from the search page's categories), on two pages: the newest
 * ("最新") and the hottest ("最热").
 */
public class TopicListForCategorySceneAct extends BtFragmentActivity
{
    /**
     * Set from the intent in onCreate; the title shows its name.
     */
    TopicCategory category;

    public static void start(Activity activity, TopicCategory category)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicListForCategorySceneAct.class);
        intent.putExtra("category", category);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        category = (TopicCategory) getIntent().getSerializableExtra("category");
        // Without a category the activity finishes before any view is built, so nothing below runs
        // with a null category.
        if (category == null)
        {
            finish();
            return;
        }
        ViewPager pager = new ViewPager(this);
        // A ViewPager whose pages are fragments needs a view id, and a fixed one from ViewIds
        // stays the same each time the page is built.
        pager.setId(ViewIds.categoryViewPager);
        PagerTabStrip tabs = new PagerTabStrip(this);
        ViewPager.LayoutParams tabParams = new ViewPager.LayoutParams();
        tabParams.width = ViewPager.LayoutParams.MATCH_PARENT;
        tabParams.height = ViewPager.LayoutParams.WRAP_CONTENT;
        tabParams.gravity = Gravity.TOP;
        // Added as a child of the pager, the tab strip becomes a decor view. Gravity TOP pins it
        // above the pages, at full width and as tall as its tabs.
        pager.addView(tabs, tabParams);
        // The pager fills the whole content frame.
        getDecorView().getContentFrame().addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new TopicCategoryPagerAdapter(this, this, getSupportFragmentManager()));
        initContent();
    }

    @Override
    protected void initTitleView()
    {
        addTitleLeftBackView();
        FontManager.applyRegularFont(addTitleMiddleTextView(category.getName()));
    }

    /**
     * One page of the category's topics, newest or hottest first.
     */
    public static class TopicListCategoryFra extends BtHttpFrameXlvFragment<List<Topic>> implements com.rentalor.adapter.AdapterDataObserver
    {
        /**
         * The empty constructor lets the system recreate the fragment; its state then comes from
         * the arguments, not from fields.
         */
        public TopicListCategoryFra()
        {
        }

        public TopicListCategoryFra(String categoryId, boolean newest)
        {
            // Arguments survive recreation, so the category id and the newest flag are kept there.
            Bundle args = new Bundle();
            args.putString("categoryId", categoryId);
            args.putBoolean("newest", newest);
            setArguments(args);
        }

        @Override
        protected void initData()
        {
            TopicAdapter adapter = new TopicAdapter();
            adapter.setOnItemClickListener(this);
            getListView().setAdapter(adapter);
        }

        @Override
        protected CacheEntry createRequest(int page, int pageSize)
        {
            String categoryId = getString2("categoryId");
            // A missing "newest" argument counts as true, so a fragment without arguments asks for
            // sceneTopics. newest false asks for sceneTopicsAlt.
            return new CacheEntry(getBooleanArg("newest", true) ? TopicApi.sceneTopics(categoryId, page, pageSize)
                    : TopicApi.sceneTopicsAlt(categoryId, page, pageSize), Topic.class);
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
            refresh();
        }
    }
}
