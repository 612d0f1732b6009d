package com.rentalor.activity;

import android.app.Activity;
import android.view.View;

/**
 * Finishes the activity when its view is clicked: the title bar's back button.
 */
class FinishClickListener implements View.OnClickListener {

    private final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes the activity given at construction, not the activity that owns the clicked
        // view.
        activity.finish();
    }
}
