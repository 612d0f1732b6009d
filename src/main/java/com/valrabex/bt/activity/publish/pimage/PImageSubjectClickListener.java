/*
 * Click handler for top-level subject chips; it reads the PImageSubject stored as the view's tag
 * and ignores views that have none.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;

class PImageSubjectClickListener implements View.OnClickListener {

    final PImageSubjectFlowHelper activity;

    PImageSubjectClickListener(PImageSubjectFlowHelper activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PImageSubject subject = (PImageSubject) v.getTag();
        if (subject == null) {
            return;
        }

        // The name is reported before any expansion, so every tagged chip click reaches the
        // callback even when the subject has no subclasses.
        if (activity.listener != null) {
            activity.listener.onSubjectChosen(((TextView) v).getText().toString());
        }

        // Only subjects that have subclasses open a subclass row under the chip.
        if (!CollectionUtil.isEmpty(subject.getSubclass())) {
            activity.onSubjectSelected(subject, (TextView) v);
        }
    }

}
