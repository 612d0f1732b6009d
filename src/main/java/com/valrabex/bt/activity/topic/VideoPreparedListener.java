/*
 * Starts playback once the video is prepared: it hides the loading bar, seeks to the activity's
 * savedPosition when that is positive, and then starts the video view.
 */
package com.valrabex.bt.activity.topic;

import android.media.MediaPlayer;

/**
 * 视频准备完成后隐藏加载，跳到保存的位置并开始播放.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final TopicVideoPlayerActivity activity;

    VideoPreparedListener(TopicVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.hideView(activity.loadingBar);
        // A saved position of 0 or less means playback starts from the beginning, with no seek.
        if (activity.savedPosition > 0) {
            activity.videoView.seekTo(activity.savedPosition);
        }
        activity.videoView.start();
    }
}
