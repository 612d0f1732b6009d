/*
 * Click handler for the subject page's join button. It opens the image picker tied to the current
 * subject's id, then records a tracking event.
 */
package com.valrabex.bt.activity.community.subject;

import android.view.View;

import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;

class JoinClickListener implements View.OnClickListener {

    final SubjectDetailFra fragment;

    JoinClickListener(SubjectDetailFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // subjectDetail is non-null here because SubjectDetailFra adds this button only after
        // isValidData has stored a result.
        PImagePickerActivity.launchWithSubject(fragment.getActivity(), fragment.subjectDetail.getSubjectId(), null);
        fragment.trackEvent("CLICK_COMMUNITY_ACTIVITY_JOIN");
    }
}
