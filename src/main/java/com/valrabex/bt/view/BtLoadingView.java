/*
 * Shows a frame animation held as the view's background. show loads DrawableIds.loadingAnim when
 * no background is set and starts it; hide stops it and clears the background.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;

/**
 * description：
 * <p>
 * Loading 动画;
 */
public class BtLoadingView extends View {

    public BtLoadingView(Context context) {
        super(context);
    }

    public BtLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startAnimation() {
        // The background must be null or an AnimationDrawable, since it is cast without a check.
        AnimationDrawable animationDrawable = (AnimationDrawable) getBackground();
        if (null == animationDrawable) {
            animationDrawable = (AnimationDrawable) getContext().getResources().getDrawable(DrawableIds.loadingAnim);
            ViewUtil.setBackgroundCompat(this, animationDrawable);
            animationDrawable.start();
        } else if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    private void stopAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) getBackground();
        if (null != animationDrawable && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        // Clearing the background means the next show loads a fresh drawable instead of restarting
        // the old one.
        ViewUtil.setBackgroundCompat(this, (Drawable) null);
    }

    public void show() {
        startAnimation();
        ViewUtil.showView(this);
    }

    public void hide() {
        ViewUtil.invisibleView(this);
        stopAnimation();
    }
}
