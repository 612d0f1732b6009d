/*
 * Passes the position of a tapped item to the product category fragment's openChild, whose
 * handling is not part of this listener.
 */
package com.valrabex.bt.activity.search;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

class SearchProductItemListener implements AdapterDataObserver {

    final SearchMainCategoryProductFra fra;

    SearchProductItemListener(SearchMainCategoryProductFra fra) {
        this.fra = fra;
    }

    @Override
    public void onItemClick(int position, View v) {
        fra.openChild(position);
    }
}
