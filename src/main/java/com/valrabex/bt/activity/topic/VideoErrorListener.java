/*
 * Reacts to a MediaPlayer error in TopicVideoPlayerActivity by hiding the loading bar, showing a
 * failure toast and finishing the activity.
 */
package com.valrabex.bt.activity.topic;

import android.media.MediaPlayer;

/**
 * 视频加载出错时提示并关闭页面.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final TopicVideoPlayerActivity activity;

    VideoErrorListener(TopicVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.hideView(activity.loadingBar);
        activity.showToast("视频加载失败");
        activity.finish();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }

}
