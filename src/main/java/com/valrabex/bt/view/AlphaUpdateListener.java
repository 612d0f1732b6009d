/*
 * Forwards each frame of the share view's fade animator to its background drawable, using the
 * animated Integer as the alpha.
 */
package com.valrabex.bt.view;

import com.nineoldandroids.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SignInDialogShareAnimView view;

    AlphaUpdateListener(SignInDialogShareAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.background.setAlpha((Integer) animation.getAnimatedValue());
    }
}
