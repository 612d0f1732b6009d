/*
 * On each animation frame, writes the animator's current Integer value into the top margin of the
 * view's rightIcon, in pixels, then asks for a new layout.
 */
package com.valrabex.bt.view;

import android.widget.FrameLayout;

import com.nineoldandroids.animation.ValueAnimator;

class SignInShareAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final SignInDialogShareAnimView view;

	SignInShareAnimUpdateListener(SignInDialogShareAnimView animView)
	{
		this.view = animView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator paramValueAnimator)
	{
		Integer localInteger = (Integer)paramValueAnimator.getAnimatedValue();
		((FrameLayout.LayoutParams)this.view.rightIcon.getLayoutParams()).topMargin = localInteger.intValue();
		// Changing the margin field alone does not move the icon; requestLayout makes the new
		// margin take effect.
		this.view.rightIcon.requestLayout();
	}
}
