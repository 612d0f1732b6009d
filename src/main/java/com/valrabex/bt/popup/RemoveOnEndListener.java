/*
 * Fade-out listener for HintOverlay: it records whether the animation was cancelled, so that on
 * end the overlay's content view is detached from its parent only after an uncancelled run. The
 * flag resets at each start.
 */
package com.valrabex.bt.popup;

import android.animation.Animator;
import android.view.ViewGroup;

class RemoveOnEndListener implements Animator.AnimatorListener {
    boolean cancelled;
    final HintOverlay overlay;

    RemoveOnEndListener(HintOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detach the whole overlay once the fade-out has finished without being cancelled
        if (overlay.getContentView().getParent() != null && !cancelled) {
            ((ViewGroup)overlay.getContentView().getParent()).removeView(overlay.getContentView());
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animator still calls onAnimationEnd after a cancel, so this flag is what stops a
        // cancelled fade-out from removing the overlay.
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) { }
}
