/*
 * Runs the search for the current text in the search bar's edit text when the search button is
 * clicked.
 */
package com.valrabex.bt.activity.search;

import android.view.View;

/**
 * 搜索点击
 */
class SearchButtonClickListener implements View.OnClickListener {

	final SearchMainAct activity;

	SearchButtonClickListener(SearchMainAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.searchHelper.onSearchClick(activity.searchBarHelper.getEditText());
	}
}
