/*
 * Drives the left icon's slide: each animation frame sets its top margin to the animator's Integer
 * value and requests a layout so the new margin is applied.
 */
package com.valrabex.bt.view;

import android.widget.FrameLayout;

import com.nineoldandroids.animation.ValueAnimator;

class TopMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SignInDialogShareAnimView view;

    TopMarginUpdateListener(SignInDialogShareAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.leftIcon.getLayoutParams();
        layoutParams.topMargin = (Integer) animation.getAnimatedValue();
        view.leftIcon.requestLayout();
    }
}
