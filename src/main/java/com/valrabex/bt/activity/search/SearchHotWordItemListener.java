/*
 * Passes a tapped hot word on to the tag fragment's tag selection callback.
 */
package com.valrabex.bt.activity.search;

class SearchHotWordItemListener implements SearchHotWordsListener {

    final SearchMainTagFra fra;

    SearchHotWordItemListener(SearchMainTagFra fra) {
        this.fra = fra;
    }

    @Override
    public void onHotWordSelected(String tag) {
        fra.notifyTagSelected(tag);
    }
}
