/*
 * Fades the bottom bar: on each animator tick it reads the current float value and sets it as the
 * alpha of the bar's root container.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class BottomBarAlphaListener implements AnimatorUpdateListener
{
    final TopicDetailBottomBar2 bar;

    BottomBarAlphaListener(TopicDetailBottomBar2 bar)
    {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va)
    {
        float alpha = (Float) va.getAnimatedValue();
        bar.container.setAlpha(alpha);
    }

}
