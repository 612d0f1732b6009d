/*
 * Shows the search history and hot tags and passes a picked keyword on to the SearchQueryListener.
 * onActivityCreated sets the layout and starts the tag request. initContentView wraps the two
 * container views in SearchHistoryView and HotTagView and sets their click listeners. When the
 * fragment is destroyed, the history keywords are joined with commas and uploaded.
 */
package com.valrabex.Better.act.search;

import android.os.Bundle;

import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.rentalor.http.task.callback.EmptyStringTaskCallback;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.valrabex.Better.R;
import com.valrabex.Better.api.SearchApi;
import com.valrabex.lib.activity.JzydFragment;

import java.util.Collection;

/**
  * 搜索标签页面
  */
public class SearchMainTagFra extends JzydFragment {
    
	SearchHistoryView searchHistoryView;
    HotTagView hotTagView;
    
    private void dispatchKeyword(String keyword) {
        
        // With no listener set, the keyword is dropped.
        if (tagListener != null) {
            tagListener.onKeywordSearch(keyword);
        }
    }
    
    private void loadTags() {
        
        // taskType tags this request, and TagLoadCallback receives the result as a String.
        executeHttpTask(taskType, SearchApi.getSearchTags(), new TagLoadCallback(this, String.class));
    }
    
    private void saveSearchHistory() {
        
        // The upload is skipped when offline or when the history is empty; keywords "a" and "b"
        // are sent as "a,b".
        if (!DeviceUtil.isNetworkUnavailable()) {
        	if (!CollectionUtil.isEmpty((Collection) searchHistoryView.getKeywords())) {
                RequestParams request = SearchApi.uploadSearchHistory(CollectionUtil.join(searchHistoryView.getKeywords(), ","));
                RequestTask task = new RequestTask(request);
                // The task runs with an EmptyStringTaskCallback, and nothing here waits on its
                // result.
                task.setCallback(new EmptyStringTaskCallback());
                task.execute();
            }
        }
    }
    
    public void setTagListener(SearchQueryListener tagListener) {
        
        this.tagListener = tagListener;
    }

    @Override
    protected void initData() {

    }
    
    public void addHistoryKeyword(String keyword) {
        
        // Before initContentView the history view is null, so the keyword is ignored.
        if (searchHistoryView != null) {
        	searchHistoryView.addKeyword(keyword);
        }
    }
    
    @Override
    protected void initTitleView() {
        
    }

    @Override
    protected void initContentView() {
        
        searchHistoryView = new SearchHistoryView(getActivity(), findView(R.id.llSearchHistoryDiv));
        searchHistoryView.setOnKeywordClickListener(new HistoryClickListener(this));
        
        hotTagView = new HotTagView(getActivity(), findView(R.id.llSearchHotDiv));
        hotTagView.setOnTagClickListener(new HotClickListener(this));
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.act_search_main_fra_tag);
        loadTags();
    }
    
    @Override
    public void onDestroy() {
    
        super.onDestroy();
        // This reads searchHistoryView, so it depends on initContentView having run.
        saveSearchHistory();
    }
    
    private SearchQueryListener tagListener;
    
    private final int taskType = 1;
    
}
