/*
 * Clears a search bar when its clear button is tapped: the bar's listener, if one is set, is told
 * first, and then the input text is emptied.
 */
package com.valrabex.bt.fragment.wish;

import android.view.View;

class ClearClickListener
    implements View.OnClickListener
{
    final SearchBarView searchView;

    ClearClickListener(SearchBarView paramSearchBarView)
    {
        this.searchView = paramSearchBarView;
    }

    public void onClick(View paramView)
    {
        if (this.searchView.listener != null)
            this.searchView.listener.onClear();
        this.searchView.inputView.setText("");
    }
}
