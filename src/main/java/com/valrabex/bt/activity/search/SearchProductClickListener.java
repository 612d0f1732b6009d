/*
 * Passes the position of a tapped item to the product category fragment's selectGroup, whose
 * handling is not part of this listener.
 */
package com.valrabex.bt.activity.search;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

class SearchProductClickListener implements AdapterDataObserver {

    final SearchMainCategoryProductFra fra;

    SearchProductClickListener(SearchMainCategoryProductFra fra) {
        this.fra = fra;
    }

    @Override
    public void onItemClick(int position, View v) {
        fra.selectGroup(position);
    }
}
