/*
 * Animation listener that copies each animated value into the header's iconAlpha and applies it to
 * the icon bar. This lets scroll handling continue from the animated opacity instead of a stale
 * one.
 */
package com.valrabex.bt.activity.main.home;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class HomeHeaderIconAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    final HomeHeaderView header;

    HomeHeaderIconAlphaListener(HomeHeaderView header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        header.iconAlpha = (Float) animation.getAnimatedValue();
        ViewHelper.setAlpha(header.iconLayout, header.iconAlpha);
    }
}
