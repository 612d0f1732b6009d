/*
 * Callback through which the subject flow reports custom-subject clicks and chosen subject names.
 */
package com.valrabex.bt.activity.publish.pimage;

public interface PImageSubjectCallback {

    public void onCustomSubjectClick();

    public void onSubjectChosen(String name);

}
