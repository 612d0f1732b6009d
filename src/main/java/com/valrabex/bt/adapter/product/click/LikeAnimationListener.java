/*
 * Listener tied to one view: when the animation starts it calls ViewUtil.showView on the view, and
 * when it ends it calls ViewUtil.invisibleView on it. A repeat does nothing.
 */
package com.valrabex.bt.adapter.product.click;

import android.view.View;
import android.view.animation.Animation;

import com.rentalor.util.ViewUtil;

final class LikeAnimationListener implements Animation.AnimationListener
{
	final View view;

	LikeAnimationListener(View view)
	{
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		ViewUtil.showView(view);
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		ViewUtil.invisibleView(view);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}
}
