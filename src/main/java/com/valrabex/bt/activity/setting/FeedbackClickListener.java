/*
 * Click handler that calls handleBack(true) on the feedback activity it was built with.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack(true);
    }
}
