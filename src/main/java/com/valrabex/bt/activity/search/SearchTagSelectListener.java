/*
 * Callback that receives the keyword chosen from history or hot words.
 */
package com.valrabex.bt.activity.search;

/**
 * 选中标签监听
 */
public interface SearchTagSelectListener {

	void onTagSelected(String tag);
}
