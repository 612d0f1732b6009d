/*
 * Confirm button handler that calls the subject edit activity's confirmExit on each click.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

class PImageSubjectEditConfirmListener implements View.OnClickListener {

    final PImageSubjectEditActivity activity;

    PImageSubjectEditConfirmListener(PImageSubjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }

}
