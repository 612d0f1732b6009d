/*
 * Eases animation progress out by mapping t to (t−1)^5 + 1, so 0→0, 0.5→0.96875, 1→1.
 */
package com.valrabex.bt.view;

import android.view.animation.Interpolator;

final class QuarticEaseOutInterpolator
  implements Interpolator
{
  @Override
  public float getInterpolation(float t)
  {
    float f = t - 1.0F;
    return f * (f * f * f * f) + 1.0F;
  }
}
