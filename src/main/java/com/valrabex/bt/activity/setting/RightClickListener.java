package com.valrabex.bt.activity.setting;

import android.view.View;

/**
 * The title bar's send button of the feedback screen.
 */
class RightClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    RightClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sending is left entirely to FeedbackActivity.submitFeedback.
        activity.submitFeedback();
    }
}
