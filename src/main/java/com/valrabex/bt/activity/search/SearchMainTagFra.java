/*
 * Hosts the search history and hot words panels shown while typing. Taps in either panel go
 * through its item listener to notifyTagSelected and then to the select listener. Once the
 * activity is created the layout is set and hot words are requested; SearchTagLoadCallback passes
 * the result to hotView. addHistory lets the activity record a keyword in the history panel.
 */
package com.valrabex.bt.activity.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.rentalor.http.task.RequestTask;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.api.SearchApi;
import com.valrabex.bt.config.Dimens;
import com.valrabex.lib.activity.JzydFragment;

/**
 * 搜索关键字页fra
 * 搜索历史和搜索热词
 */
public class SearchMainTagFra extends JzydFragment implements Dimens {

    private SearchTagSelectListener selectListener;
    private SearchHistoryView historyView;
    /**
     * Package-visible so SearchTagLoadCallback can pass loaded words to it.
     */
    SearchHotWordsView hotView;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        ViewUtil.setBackgroundCompat(getDecorView(), (Drawable) null);
        // Both panels are built from views inside this fragment's layout, so initData must run
        // after the content layout is in place.
        historyView = new SearchHistoryView(getActivity(), findView(ViewIds.search_history_panel));
        historyView.setListener(new SearchHistoryItemListener(this));
        hotView = new SearchHotWordsView(getActivity(), findView(ViewIds.search_hot_panel));
        hotView.setListener(new SearchHotWordItemListener(this));
    }

    final void notifyTagSelected(String tag) {
        // Taps are dropped when no select listener is set.
        if (selectListener != null) {
            selectListener.onTagSelected(tag);
        }
    }

    /**
     * 请求搜索热词
     */
    private void loadHotTags() {
        // The callback is built with String.class, so each item in the result is a String.
        RequestTask task = new RequestTask(SearchApi.searchHotTags());
        task.setCallback(new SearchTagLoadCallback(this, String.class));
        task.execute();
    }

    public void addHistory(String tag) {
        // A call made before initData has built historyView is ignored.
        if (historyView != null) {
            historyView.addHistory(tag);
        }
    }

    public void setSelectListener(SearchTagSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentLayout(LayoutIds.fragment_search_tag);
        // The request starts after setContentLayout so that hotView exists when the result
        // arrives.
        loadHotTags();
    }
}
