/*
 * Forwards the end of a holder's hide animation to the holder; the start and repeat events are
 * ignored.
 */
package com.rentalor.animation;

import android.view.animation.Animation;

/**
 * Hides a holder's content view when its hide animation ends.
 */
class HideAnimationListener implements Animation.AnimationListener {

    private final BaseHolderView holder;

    HideAnimationListener(BaseHolderView holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The holder checks its showing flag, so a show() made during the animation keeps the view
        // visible.
        holder.onHideAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
