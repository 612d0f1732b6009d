/*
 * Applies each frame's float value from a fade animator as the alpha of the panel's overlay and
 * shade views, so both fade in or out together.
 */
package com.valrabex.bt.activity.publish.pimage;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PImageTagPanel panel;

    AlphaUpdateListener(PImageTagPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float alpha = (Float) animation.getAnimatedValue();
        ViewHelper.setAlpha(panel.overlay, alpha);
        ViewHelper.setAlpha(panel.shade, alpha);
    }

}
