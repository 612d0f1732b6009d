/*
 * Callback that receives the keyword of a tapped history item.
 */
package com.valrabex.bt.activity.search;

/**
 * 搜索历史点击回调
 */
public interface SearchHistoryListener {

	void onHistoryItemSelected(String tag);
}
