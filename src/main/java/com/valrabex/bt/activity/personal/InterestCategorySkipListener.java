/*
 * Handles the skip tap by recording a tracking event and closing the category page.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

/**
 * "跳过": leaves the category choice without saving anything.
 */
class InterestCategorySkipListener implements View.OnClickListener {

    final PersonalInterestCategoryAct activity;

    InterestCategorySkipListener(PersonalInterestCategoryAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The event is sent before finish, while the page still exists.
        activity.trackEvent("CLICK_INTEREST_COLLECT_SKIP");
        activity.finish();
    }
}
