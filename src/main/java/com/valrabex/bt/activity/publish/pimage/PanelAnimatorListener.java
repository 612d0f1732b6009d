/*
 * Ends each move animation of PImageTagPanel by recording whether the panel is now shown, then
 * calling the matching PanelStateListener callback if a listener is set.
 */
package com.valrabex.bt.activity.publish.pimage;

import com.rentalor.anim.SimpleAnimatorListener;
import com.nineoldandroids.animation.Animator;

class PanelAnimatorListener extends SimpleAnimatorListener {

    final PImageTagPanel panel;
    final boolean isShow;

    PanelAnimatorListener(PImageTagPanel panel, boolean isShow) {
        this.panel = panel;
        this.isShow = isShow;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This sets shown to match the direction that finished.
        panel.shown = isShow;
        if (panel.listener != null) {
            if (isShow) {
                panel.listener.onShown();
            } else {
                panel.listener.onHidden();
            }
        }
    }

}
