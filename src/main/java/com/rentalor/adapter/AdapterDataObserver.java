package com.rentalor.adapter;

import android.view.View;

/**
 * Receives the clicks that an adapter's rows or pages report, with the item position and the clicked view.
 */
public interface AdapterDataObserver {

    /**
     * position is the item's index in the adapter that reports the click.
     */
    void onItemClick(int position, View view);
}
