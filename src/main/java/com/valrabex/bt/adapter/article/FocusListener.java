/*
 * Receives a block position and a flag from the article adapter's notifyItemFocus.
 */
package com.valrabex.bt.adapter.article;

public interface FocusListener {
    void onItemFocused(int position, boolean isInit);
}
