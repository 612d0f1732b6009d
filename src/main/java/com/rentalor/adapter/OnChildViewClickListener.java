package com.rentalor.adapter;

import android.view.View;

/**
 * Receives clicks that an expandable list's child rows report.
 */
public interface OnChildViewClickListener {

    /**
     * Receives the group and child positions that the row passed to onChildViewClick.
     */
    void onChildViewClick(int groupPosition, int childPosition, View view);
}
