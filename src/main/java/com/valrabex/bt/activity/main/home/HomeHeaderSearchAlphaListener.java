/*
 * Animation listener that copies each animated value into the header's searchAlpha and applies it
 * to the search bar. This lets scroll handling continue from the animated opacity instead of a
 * stale one.
 */
package com.valrabex.bt.activity.main.home;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class HomeHeaderSearchAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    final HomeHeaderView header;

    HomeHeaderSearchAlphaListener(HomeHeaderView header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        header.searchAlpha = (Float) animation.getAnimatedValue();
        ViewHelper.setAlpha(header.searchLayout, header.searchAlpha);
    }
}
