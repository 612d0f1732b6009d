/*
 * Hides the soft keyboard of the subject field through the discard helper, then finishes the
 * activity; no result is set here.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

class PImageSubjectEditSaveListener implements View.OnClickListener {

    final PImageSubjectEditActivity activity;

    PImageSubjectEditSaveListener(PImageSubjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.discardHelper.hideSoftInputAndRun(activity.subjectEdit, activity::finish);
    }

}
