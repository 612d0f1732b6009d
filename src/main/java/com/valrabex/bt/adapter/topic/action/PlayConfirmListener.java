package com.valrabex.bt.adapter.topic.action;

import android.app.Activity;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.topic.TopicFullScreenPlayActivity;
import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Dialog callback for the mobile-data prompt that holds what is needed to start playback after the
 * user confirms.
 */
final class PlayConfirmListener implements DialogCallback {
    final Activity activity;
    final String videoUrl;
    final String topicId;
    final String title;

    PlayConfirmListener(Activity activity, String videoUrl, String topicId, String topicTitle) {
        this.activity = activity;
        this.videoUrl = videoUrl;
        this.topicId = topicId;
        this.title = topicTitle;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        TopicFullScreenPlayActivity.startPlayback(activity, videoUrl, JCVideoPlayerStandard.class, topicId, title);
        // Stores the confirmation so that later mobile plays skip the dialog; this happens only on
        // confirm.
        BtApp.getUserManager().markMobileNetworkTip();
        dialog.dismiss();
    }
}
