package com.rentalor.util;

import android.view.View;
import android.view.animation.Animation;

public class AnimationUtil {

    /** Sets the view's animation; null stops and clears the current one. */
    public static void setAnimation(View view, Animation animation) {
        if (view == null) {
            return;
        }
        if (animation == null) {
            view.clearAnimation();
        } else {
            view.setAnimation(animation);
        }
    }
}
