/*
 * One-shot layout listener that sets the feedback edit field's height to its scroll view's height
 * once the scroll view has been measured, then unregisters itself.
 */
package com.valrabex.bt.activity.setting;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

class FeedbackLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FeedbackActivity activity;
    final ScrollView scrollView;

    FeedbackLayoutListener(FeedbackActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        // A height of 0 means no layout pass has measured the view yet, so the listener stays
        // attached and waits.
        if (scrollView.getHeight() != 0) {
            activity.feedbackEdit.getLayoutParams().height = scrollView.getHeight();
            activity.feedbackEdit.requestLayout();
            scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
