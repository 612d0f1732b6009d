/*
 * Returns the typed subject to the caller: the edit field's text, trimmed, goes under the
 * topicName extra with RESULT_OK before the activity finishes.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;

class PImageSubjectEditResultRunnable implements Runnable {

    final PImageSubjectEditActivity activity;

    PImageSubjectEditResultRunnable(PImageSubjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent data = new Intent();
        String topicName = activity.subjectEdit.getEditableText().toString().trim();
        data.putExtra("topicName", topicName);

        // setResult has to run before finish for the result to reach the caller.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
