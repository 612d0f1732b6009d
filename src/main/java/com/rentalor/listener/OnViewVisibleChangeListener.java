package com.rentalor.listener;

import android.view.View;

public interface OnViewVisibleChangeListener {

    void onViewVisibleChanged(View anchor, boolean shown);
}
