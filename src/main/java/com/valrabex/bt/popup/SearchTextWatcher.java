package com.valrabex.bt.popup;

import android.text.Editable;
import android.text.TextWatcher;

import com.rentalor.util.ViewUtil;

/**
 * Shows the clear button of the search box while it holds text; an empty box hides it again,
 * keeping its space.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchInputView searchView;

    SearchTextWatcher(SearchInputView searchInputView) {
        this.searchView = searchInputView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            ViewUtil.showView(searchView.clearButton);
        } else {
            ViewUtil.invisibleView(searchView.clearButton);
        }
    }
}
