/*
 * Passes a tapped history keyword on to the tag fragment's tag selection callback.
 */
package com.valrabex.bt.activity.search;

class SearchHistoryItemListener implements SearchHistoryListener {

    final SearchMainTagFra fra;

    SearchHistoryItemListener(SearchMainTagFra fra) {
        this.fra = fra;
    }

    @Override
    public void onHistoryItemSelected(String tag) {
        fra.notifyTagSelected(tag);
    }
}
