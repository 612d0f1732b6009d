/*
 * Plays the intent's "videoUrl" on a platform VideoView that fills the screen, with a centred
 * progress bar above it and a media controller for the user. The prepared, error and completion
 * events go to separate listeners, each given this activity. savedPosition carries the play
 * position from one step to the next. onPause records it and pauses, and onResume seeks back and
 * restarts when it is above zero. onSaveInstanceState stores it, so a recreated activity reads it
 * back in onCreate.
 */
package com.valrabex.bt.activity.topic;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Plays a topic's video (the intent's "videoUrl") full screen on the platform's video view, with a
 * loading indicator until it starts; a paused page picks up where it stopped.
 */
public class TopicVideoPlayerActivity extends BtActivity
{
    VideoView videoView;
    ProgressBar loadingBar;
    /**
     * Milliseconds into the video. At 0, onResume leaves the player alone.
     */
    int savedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FrameLayout frame = getDecorView().getContentFrame();
        videoView = new VideoView(this);
        // The video view is added before the progress bar, so the bar draws on top of the video.
        frame.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        loadingBar = new ProgressBar(this);
        frame.addView(loadingBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        initContent();

        // Only a restore after recreation gives a non-zero start; a fresh launch begins at 0.
        savedPosition = savedInstanceState == null ? 0 : savedInstanceState.getInt("position");
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setVideoURI(Uri.parse(StringUtils.nullToEmpty(getIntent().getStringExtra("videoUrl"))));
    }

    void hideView(View view)
    {
        // GONE also frees the view's space in the layout, not just its drawing.
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The position is read before pausing. For example, a pause at 42000 ms makes onResume
        // seek to 42000 and play on.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A position of exactly 0 (never played, or paused at the very start) is not restored.
        if (savedPosition > 0)
        {
            videoView.seekTo(savedPosition);
            videoView.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the value that onPause last recorded, for onCreate to read after recreation.
        outState.putInt("position", savedPosition);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops playback and frees the player when the activity ends.
        videoView.stopPlayback();
    }
}
