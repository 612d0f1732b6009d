/*
 * Click handler for the search bar's clear button: it empties the owning SearchInputView's
 * editText through that package-private field.
 */
package com.valrabex.bt.popup;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final SearchInputView searchView;

    ClearClickListener(SearchInputView searchInputView) {
        this.searchView = searchInputView;
    }

    @Override
    public void onClick(View v) {
        searchView.editText.setText("");
    }
}
