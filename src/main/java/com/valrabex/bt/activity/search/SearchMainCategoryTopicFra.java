/*
 * A category page that lists topic scene categories from the topic API in a list view. It is
 * padded by 10 dp spacer views above and below and themed with the app background. The list is
 * built when the activity is created and then loaded through refresh. The base HTTP list fragment
 * handles loading, and readCache supplies the cache entry it uses. A tap on a category opens that
 * category's topic list and records a tracking event.
 */
package com.valrabex.bt.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.activity.aframe.BtHttpFrameLvFragment;
import com.valrabex.bt.activity.topic.TopicListForCategorySceneAct;
import com.valrabex.bt.adapter.discovery.TopicCategoryAdapter;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.TopicCategory;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.ThemeUtils;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * 搜索分类场景topic页
 */
public class SearchMainCategoryTopicFra extends BtHttpFrameLvFragment<List<TopicCategory>> implements AdapterDataObserver, Dimens {

    public static SearchMainCategoryTopicFra newInstance(Context context) {
        // Created through Fragment.instantiate with no arguments, so the fragment can be recreated
        // by class name.
        return (SearchMainCategoryTopicFra) Fragment.instantiate(context,
                SearchMainCategoryTopicFra.class.getName());
    }

    private TopicCategoryAdapter adapter;

    @Override
    protected void initViews() {

    }

    @Override
    protected CacheEntry readCache(Object... params) {
        // The cache entry pairs the scene category request with TopicCategory, the type each
        // cached item is read as.
        return new CacheEntry(TopicApi.sceneCategories(), TopicCategory.class);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        ThemeUtils.applyThemeBackground(getActivity(), getDecorView());

        // The same 10 dp value sets the adapter's item spacing and both spacer heights, so the
        // gaps at the ends match the gaps between items.
        int spaceSize = DensityUtil.dpToPx(10);
        adapter = new TopicCategoryAdapter(spaceSize);
        adapter.setOnItemClickListener(this);
        // Header and footer are added before setAdapter; on older Android ListView versions a
        // header added after setAdapter throws.
        getListView().addHeaderView(ViewUtil.createSpacer(getActivity(), spaceSize));
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), spaceSize));
        getListView().setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the list first, then refresh starts the request.
        initListView();
        refresh();
    }

    @Override
    public void onItemClick(int position, View v) {
        TopicCategory category = adapter.getItem(position);
        // A null item, for a position the adapter has no category for, is ignored without opening
        // a page or logging.
        if (category != null) {
            TopicListForCategorySceneAct.start(getActivity(), category);
            trackEvent("SEARCH_CATEGORY_TOPIC_ITEM_CLICK", category.getName());
        }
    }
}
