/*
 * Runnable wrapper that lets showCancelDialog on the publish activity be handed to code that takes
 * a Runnable.
 */
package com.valrabex.bt.activity.publish.pimage;

class PImagePublishUpdateRunnable implements Runnable {

    final PImagePublishActivity activity;

    PImagePublishUpdateRunnable(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showCancelDialog();
    }

}
