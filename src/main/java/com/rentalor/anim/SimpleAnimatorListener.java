package com.rentalor.anim;

import com.nineoldandroids.animation.Animator;

/**
 * An Animator.AnimatorListener that does nothing; subclasses override the callbacks they need.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

    /**
     * These are nineoldandroids' Animator callbacks, so the listener fits only that library's
     * animators.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
