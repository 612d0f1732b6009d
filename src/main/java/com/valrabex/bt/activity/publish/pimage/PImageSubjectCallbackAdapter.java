/*
 * Connects subject flow events to the publish activity: a custom-subject click starts topic
 * creation, and a chosen subject name is added as a tag.
 */
package com.valrabex.bt.activity.publish.pimage;

class PImageSubjectCallbackAdapter implements PImageSubjectCallback {

    final PImagePublishActivity activity;

    PImageSubjectCallbackAdapter(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomSubjectClick() {
        activity.startCreateTopic();
    }

    @Override
    public void onSubjectChosen(String name) {
        activity.addTag(name);
    }

}
