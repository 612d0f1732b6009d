/*
 * Drives a panel that slides vertically while an overlay and shade fade, using four prebuilt 300
 * ms animators: a move and a fade for showing, and the reverse pair for hiding. onInitView sizes
 * the panel and builds the animators, so show, hide and isAnimating need it to have run first. The
 * move animators set the panel's translation through TranslationUpdateListener and, when they end,
 * PanelAnimatorListener records the shown state and notifies the PanelStateListener; the fade
 * animators only set alpha.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.config.Dimens;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class PImageTagPanel extends ExViewWidget implements Dimens {

    /**
     * Written only by PanelAnimatorListener when a move animation ends, so it stays false until
     * the first show finishes.
     */
    boolean shown;
    PanelStateListener listener;
    View panel;
    View shade;
    View overlay;

    private ValueAnimator showFadeAnimator;
    private ValueAnimator hideFadeAnimator;
    private ValueAnimator showMoveAnimator;
    private ValueAnimator hideMoveAnimator;

    private ValueAnimator createFadeAnimator(boolean show) {
        ValueAnimator animator = new ValueAnimator();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(300);
        if (show) {
            animator.setFloatValues(0.0f, 1.0f);
        } else {
            animator.setFloatValues(1.0f, 0.0f);
        }
        animator.addUpdateListener(new AlphaUpdateListener(this));
        return animator;
    }

    private ValueAnimator createMoveAnimator(boolean show, int start, int end) {
        ValueAnimator animator = new ValueAnimator();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(300);
        if (show) {
            animator.setIntValues(start, end);
        } else {
            // Hiding runs the same range backwards, from end to start, so one pair of bounds
            // serves both directions.
            animator.setIntValues(end, start);
        }
        animator.addListener(new PanelAnimatorListener(this, show));
        animator.addUpdateListener(new TranslationUpdateListener(this));
        return animator;
    }

    public PImageTagPanel(Activity activity, View v) {
        super(activity, v);
    }

    @Override
    protected void onInitView(View v, Object... params) {
        // For example, on a screen 1920 px tall and 1080 px wide, height is (int) 1612.8 = 1612
        // and end is 1920 - 1612 = 308, while top is 1080 px plus 2 dp; the panel starts at top
        // and slides to a translation of 308 when shown.
        int height = (int) (screenHeight * 0.84f);
        int top = screenWidth + DensityUtil.dpToPx(2.0f);
        int end = screenHeight - height;
        panel = v.findViewById(ViewIds.panelContent);
        panel.getLayoutParams().height = height;
        ViewHelper.setTranslationY(panel, top);
        shade = v.findViewById(ViewIds.panelShade);
        ViewHelper.setAlpha(shade, 0.0f);
        overlay = v.findViewById(ViewIds.panelOverlay);
        overlay.setBackgroundColor(0xAA000000);
        ViewHelper.setAlpha(overlay, 0.0f);
        showMoveAnimator = createMoveAnimator(true, top, end);
        hideMoveAnimator = createMoveAnimator(false, top, end);
        showFadeAnimator = createFadeAnimator(true);
        hideFadeAnimator = createFadeAnimator(false);
    }

    public void setListener(PanelStateListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Only the move animators are checked; the fades start together with them and run the same
        // 300 ms. A request made while a move runs is dropped, not queued.
        if (!isAnimating()) {
            showMoveAnimator.start();
            showFadeAnimator.start();
        }
    }

    public void hide() {
        if (!isAnimating()) {
            hideMoveAnimator.start();
            hideFadeAnimator.start();
        }
    }

    public boolean isAnimating() {
        return showMoveAnimator.isRunning() || hideMoveAnimator.isRunning();
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

}
