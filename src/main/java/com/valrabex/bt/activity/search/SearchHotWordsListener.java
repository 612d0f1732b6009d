/*
 * Callback that receives the text of a tapped hot search word.
 */
package com.valrabex.bt.activity.search;

/**
 * 热搜回调
 */
public interface SearchHotWordsListener {

    void onHotWordSelected(String word);
}
