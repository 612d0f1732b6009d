/*
 * Clears the whole search history when the clear button is clicked.
 */
package com.valrabex.bt.activity.search;

import android.view.View;

class SearchHistoryClearListener  implements View.OnClickListener {

    final SearchHistoryView fra;

    SearchHistoryClearListener(SearchHistoryView fra) {
        this.fra = fra;
    }

    @Override
    public void onClick(View v) {
        // reloadHistory sets the list to null, saves that, and hides the empty panel.
        fra.reloadHistory();
    }
}
