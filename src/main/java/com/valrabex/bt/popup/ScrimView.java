/*
 * Cross-fades a popup's backdrop and content under one alpha value. The constructor passes the
 * decor's background view, its content view and the translucency flag to onInitView. onInitView
 * installs a two-layer background on the decor view: translucent black (or transparent), with the
 * theme's popup background on top. applyAlpha is the single place where state changes: it clamps
 * to 0..255, sets black to 255-alpha and the theme layer to alpha, sets the content's alpha to
 * alpha/255, stores the value and notifies the listener. fadeOut animates from the current alpha
 * to 0 over 300 ms. setAlpha2 sets the value directly but is ignored while that animation runs.
 */
package com.valrabex.bt.popup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExDecorView;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.theme.ThemeHelper;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * 功能描述 : [半透明遮罩]
 */
public class ScrimView extends ExViewWidget implements ValueAnimator.AnimatorUpdateListener {
    private LayerDrawable background;
    private boolean translucent;

    private View decorView;
    private View contentView;

    private ValueAnimator animator;
    /**
     * Starts at 255 (opaque), so applyAlpha(255) is a no-op until the value has changed.
     */
    private int alpha = 0xff;
    private OnAlphaChangeListener listener;

    public ScrimView(Activity activity, ExDecorView exDecorView, boolean params) {
        // onInitView receives the background view, the content view and the translucent flag as
        // params 0, 1 and 2, in that order.
        super(activity, exDecorView, exDecorView.getBackgroundView(), exDecorView.getContentView(), Boolean.valueOf(params));
    }

    private LayerDrawable createBackground(Activity activity, boolean translucent) {
        // The bottom layer is the translucent black drawable only when translucent is true;
        // otherwise it is transparent, so the fade shows nothing behind the popup.
        Drawable black = activity.getResources().getDrawable(translucent ? DrawableIds.bg_black_translucent : android.R.color.transparent);
        Drawable theme = activity.getResources().getDrawable(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.popupBackground));
        return new LayerDrawable(new Drawable[] { black, theme });
    }

    /**
     * The animator is created once and reused. A running animation is cancelled before restarting,
     * so only one fade drives applyAlpha at a time. For example, src 200 and dst 0 produce update
     * values falling from 200 to 0 over 300 ms.
     */
    private void animateAlpha(int src, int dst) {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.addUpdateListener(this);
        }

        if (animator.isRunning()) {
            animator.cancel();
        }

        animator.setDuration(300);
        animator.setIntValues(src, dst);
        animator.start();
    }

    /**
     * changeAnimStage is true for caller-driven changes (setAlpha2), which give way to a running
     * animation; animator updates pass false so they always apply. For example, alpha 100 sets
     * black to 155, the theme layer to 100 and the content to about 0.39, while 300 is clamped to
     * 255.
     */
    private void applyAlpha(int alpha, boolean changeAnimStage) {
        if (changeAnimStage && isAnimating()) {
            return;
        }
        if (alpha < 0) {
            alpha = 0;
        }

        if (alpha > 255) {
            alpha = 255;
        }

        // Unchanged values skip the drawable updates and the listener call, so listeners only hear
        // real changes.
        if (this.alpha != alpha) {
            background.getDrawable(0).setAlpha(255 - alpha);
            background.getDrawable(1).setAlpha(alpha);
            ViewHelper.setAlpha(contentView, alpha / 255.0f);
            this.alpha = alpha;
            
            if(listener != null) {
                listener.onAlphaChanged(this.alpha);
            }
        }
    }

    public void setAlpha2(int alpha) {
        applyAlpha(alpha, true);
    }

    @Override
    protected void onInitView(View view, Object... params) {
        decorView = (View) params[0];
        contentView = (View) params[1];
        translucent = (Boolean) params[2];

        background = createBackground(getActivity(), translucent);
        ViewUtil.setBackgroundCompat(decorView, background);
    }

    public void setListener(OnAlphaChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is an Integer because animateAlpha feeds the animator with
        // setIntValues.
        applyAlpha(((Integer) animation.getAnimatedValue()).intValue(), false);
    }

    public void fadeOut() {
        animateAlpha(this.alpha, 0);
    }

    public int getAlpha() {
        return alpha;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }
}
