/*
 * When the dialog is cancelled, hides the fragment's progress indicator and then runs the
 * fragment's layout-ready step.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.content.DialogInterface;

class DetailCancelListener implements DialogInterface.OnCancelListener
{
    final TopicDetailNormalFra fragment;

    DetailCancelListener(TopicDetailNormalFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        fragment.hideProgress();
        fragment.onLayoutReady();
    }

}
