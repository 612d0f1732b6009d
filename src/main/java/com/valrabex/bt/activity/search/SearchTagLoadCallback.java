/*
 * Handles the hot words request: a result list goes to the tag fragment's hot words view, and a
 * failure is ignored, so the hot panel stays as it was.
 */
package com.valrabex.bt.activity.search;

import java.util.List;

import com.valrabex.lib.http.BaseRequestCallback;

class SearchTagLoadCallback extends BaseRequestCallback {

    final SearchMainTagFra fra;

    SearchTagLoadCallback(SearchMainTagFra fra, Class clazz) {
        super(clazz);
        this.fra = fra;
    }

    @Override
    public void onTaskFailed(int errorType, String errorMsg) {
    }

    @Override
    public void onTaskResult(Object data) {
        // The raw data is cast to a list and treated as a list of strings.
        showTags((List) data);
    }

    public void showTags(List<String> items) {

        fra.hotView.showWords(items);
    }
}
