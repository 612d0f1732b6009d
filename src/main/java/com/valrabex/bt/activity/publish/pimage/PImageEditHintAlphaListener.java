/*
 * Writes each animated float value to the owner's hint layout as its alpha. In the owner's fade
 * animator this runs from 1 down to 0.
 */
package com.valrabex.bt.activity.publish.pimage;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * 发布图片确认编辑页.点击图片标签时候的Hint动画.
 */
class PImageEditHintAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    private final PImageEditPhotoFra owner;

    /**
     * 构造器.
     *
     * @param owner PImageEditPhotoFra
     */
    PImageEditHintAlphaListener(PImageEditPhotoFra owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator was set up with float values, as setFloatValues does in
        // the owner.
        ViewHelper.setAlpha(owner.hintLayout, (Float) animation.getAnimatedValue());
    }
}
