/*
 * Submit button handler that starts publishing by calling the activity's publishImages on every
 * click, with no checks of its own.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

class PImagePublishSubmitListener implements View.OnClickListener {

    final PImagePublishActivity activity;

    PImagePublishSubmitListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.publishImages();
    }

}
