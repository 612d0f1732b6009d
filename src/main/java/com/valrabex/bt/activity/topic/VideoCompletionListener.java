/*
 * Handles the end of video playback in TopicVideoPlayerActivity with an empty callback, so
 * finishing a video triggers nothing from this class.
 */
package com.valrabex.bt.activity.topic;

import android.media.MediaPlayer;

/**
 * 视频播放完成时不做处理.
 */
 class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final TopicVideoPlayerActivity activity;

    VideoCompletionListener(TopicVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
