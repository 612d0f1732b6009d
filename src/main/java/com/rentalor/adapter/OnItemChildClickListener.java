package com.rentalor.adapter;

import android.view.View;

/**
 * Receives clicks on a child view inside a row, with the row's item position.
 */
public interface OnItemChildClickListener {

    /**
     * Called from ExAdapter.callbackItemChildClick with the row's position and the clicked child
     * view.
     */
    void onItemChildClick(int position, View childView);
}
