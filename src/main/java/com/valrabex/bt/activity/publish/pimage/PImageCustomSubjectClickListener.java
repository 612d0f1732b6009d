/*
 * Forwards clicks on the custom subject chip to the helper's callback as onCustomSubjectClick, and
 * does nothing while no callback is set.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

class PImageCustomSubjectClickListener implements View.OnClickListener {

    final PImageSubjectFlowHelper activity;

    PImageCustomSubjectClickListener(PImageSubjectFlowHelper activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.listener != null) {
            activity.listener.onCustomSubjectClick();
        }
    }

}
