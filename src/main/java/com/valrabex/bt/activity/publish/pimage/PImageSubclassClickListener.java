/*
 * Click handler for subclass chips: reports the clicked view's text as the chosen subject name
 * through the helper's callback, if one is set.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;
import android.widget.TextView;

class PImageSubclassClickListener implements View.OnClickListener {

    final PImageSubjectFlowHelper activity;

    PImageSubclassClickListener(PImageSubjectFlowHelper activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.listener != null) {
            // The view is cast to TextView, so this listener may only be attached to text views.
            activity.listener.onSubjectChosen(((TextView) v).getText().toString());
        }
    }

}
