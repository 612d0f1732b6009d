/*
 * Network callback for the subject list. A result is cast to a list of PImageSubject and, when not
 * empty, is shown in the activity's subject flow and saved to its preferences. Failures and empty
 * results change nothing, so the subjects shown before stay in place.
 */
package com.valrabex.bt.activity.publish.pimage;

import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.lib.http.BaseRequestCallback;
import com.rentalor.util.CollectionUtil;

import java.util.List;

class PImageSubjectLoadRequest extends BaseRequestCallback {

    final PImagePublishActivity activity;

    PImageSubjectLoadRequest(PImagePublishActivity activity, Class clazz) {
        super(clazz);

        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int errCode, String errMsg) {
    }

    public void loadSubjects(List<PImageSubject> subjects) {
        if (subjects == null || CollectionUtil.isEmpty(subjects)) {
            return;
        }

        activity.topicFlowHelper.setSubjects(subjects);
        activity.publishPrefs.saveSubjects(subjects);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskResult(Object data) {
        loadSubjects((List<PImageSubject>) data);
    }

}
