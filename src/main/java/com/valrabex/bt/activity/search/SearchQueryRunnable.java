/*
 * Sets a stored query as the search bar's keyword when run, for example from a posted task.
 */
package com.valrabex.bt.activity.search;

/**
 * 搜索key
 */
class SearchQueryRunnable implements Runnable {

	final SearchMainAct activity;
	final String query;

	SearchQueryRunnable(SearchMainAct act, String query2) {
		activity = act;
		query = query2;
	}

	@Override
	public void run() {
		activity.searchBarHelper.setKeyword(query);
	}
}
