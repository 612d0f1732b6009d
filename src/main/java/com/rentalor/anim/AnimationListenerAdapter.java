package com.rentalor.anim;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener that does nothing; subclasses override the callbacks they need.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {

    /**
     * All three callbacks are empty, so a subclass can override just the one it needs.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
