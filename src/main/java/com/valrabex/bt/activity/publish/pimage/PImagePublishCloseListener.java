/*
 * Close button handler: the activity finishes right away only when confirmExitIfEdited returns
 * false; otherwise leaving is left to that method.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

class PImagePublishCloseListener implements View.OnClickListener {

    final PImagePublishActivity activity;

    PImagePublishCloseListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.confirmExitIfEdited()) {
            activity.finish();
        }
    }

}
