/*
 * Copies each frame's integer value from a move animator onto the panel content view's vertical
 * translation, so it slides between its start and end offsets.
 */
package com.valrabex.bt.activity.publish.pimage;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PImageTagPanel panel;

    TranslationUpdateListener(PImageTagPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewHelper.setTranslationY(panel.panel, (Integer) animation.getAnimatedValue());
    }

}
