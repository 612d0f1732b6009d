/*
 * When the hint fade finishes, hides the owner's hint layout and removes the compound drawables
 * from its hint text.
 */
package com.valrabex.bt.activity.publish.pimage;

import com.rentalor.anim.SimpleAnimatorListener;
import com.rentalor.util.ViewUtil;
import com.nineoldandroids.animation.Animator;

/**
 * 发布图片确认编辑页.点击图片标签弹框时候的Hint动画.
 *
 */
class PImageEditHintAnimEndListener extends SimpleAnimatorListener {

    private final PImageEditPhotoFra owner;

    /**
     * 构造器.
     *
     * @param photoFra PImageEditPhotoFra
     */
    PImageEditHintAnimEndListener(PImageEditPhotoFra photoFra) {
        this.owner = photoFra;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // The layout becomes INVISIBLE, so showHint() will not start the fade again until the
        // layout is made visible.
        ViewUtil.invisibleView(owner.hintLayout);
        owner.hintText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
