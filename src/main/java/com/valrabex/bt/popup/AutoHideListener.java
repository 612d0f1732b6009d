/*
 * Fade-in listener for HintOverlay: when the fade-in ends, it asks the overlay to fade out after a
 * 4 second delay. The start, cancel and repeat callbacks do nothing.
 */
package com.valrabex.bt.popup;

import android.animation.Animator;

class AutoHideListener implements Animator.AnimatorListener {
    final HintOverlay overlay;

    AutoHideListener(HintOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        overlay.fadeOut(4000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        
    }
}
