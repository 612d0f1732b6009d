package com.valrabex.bt.fragment.wish;

import android.text.Editable;
import android.text.TextWatcher;

import com.rentalor.util.ViewUtil;

/**
 * Shows the clear button of the search bar while it holds text; an empty bar hides it again,
 * keeping its space.
 */
class SearchTextWatcher
    implements TextWatcher
{
    final SearchBarView searchView;

    SearchTextWatcher(SearchBarView paramSearchBarView)
    {
        this.searchView = paramSearchBarView;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    public void afterTextChanged(Editable s)
    {
        if (s.length() > 0)
            ViewUtil.showView(this.searchView.clearButton);
        else
            ViewUtil.invisibleView(this.searchView.clearButton);
    }
}
