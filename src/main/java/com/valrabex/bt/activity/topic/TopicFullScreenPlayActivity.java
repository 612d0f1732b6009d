/*
 * Shows one video full screen on a player built by reflection from the class passed in the intent,
 * or on the standard player when no class is given. startPlayback packs the url, the player class,
 * the topic id and the title into the intent. onCreate builds the player, fills the content frame
 * with it and sets it up in full-screen mode. It then presses the player's start button, so
 * playback begins without a tap. The back key goes to the player library first, and pausing
 * releases every video the library holds.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Plays a video topic full screen on the video player library's player (the class the caller
 * names), starting at once; leaving the screen stops it.
 */
public class TopicFullScreenPlayActivity extends BtActivity
{
    private JCVideoPlayer player;

    public static void startPlayback(Activity activity, String videoUrl, Class<? extends JCVideoPlayer> playerClass, String topicId, String title)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicFullScreenPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        // A Class is Serializable, so it travels as a serializable extra and onCreate reads it
        // back with getSerializableExtra.
        intent.putExtra("playerClass", playerClass);
        intent.putExtra("topicId", topicId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Full screen hides the status bar, and keep-screen-on stops the display from sleeping
        // during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Class<?> playerClass = (Class<?>) getIntent().getSerializableExtra("playerClass");
        try
        {
            // Reflection needs a public constructor that takes only a Context. A class without
            // one, or one whose constructor throws, lands in the catch, and the screen closes at
            // once.
            player = (JCVideoPlayer) (playerClass == null ? JCVideoPlayerStandard.class : playerClass)
                    .getConstructor(Context.class).newInstance(this);
        }
        catch (Exception e)
        {
            finish();
            return;
        }
        getDecorView().getContentFrame().addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initContent();
        // A missing url or title is passed as an empty string rather than null.
        player.setUp(StringUtils.nullToEmpty(getIntent().getStringExtra("videoUrl")), JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN,
                StringUtils.nullToEmpty(getIntent().getStringExtra("title")));
        if (player instanceof JCVideoPlayerStandard)
        {
            // The player's own back arrow closes the screen.
            ((JCVideoPlayerStandard) player).backButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        }
        // Simulates a tap on the start button, so the video starts as soon as the screen opens.
        player.startButton.performClick();
    }

    @Override
    public void onBackPressed()
    {
        // The activity closes only when the library's backPress returns false; otherwise the key
        // press stops there.
        if (!JCVideoPlayer.backPress())
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Releases every video the library tracks, so nothing keeps playing once the screen leaves
        // the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
