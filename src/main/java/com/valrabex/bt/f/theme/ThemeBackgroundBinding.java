package com.valrabex.bt.f.theme;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.rentalor.asyncimage.AsyncImageView;

/**
 * 皮肤背景图的关联。
 *
 */
public final class ThemeBackgroundBinding extends ThemeAttrBinding {

	public ThemeBackgroundBinding(View view, int attrRes) {
		super(view, attrRes);
	}

    /**
     * @param theme 当前的主题
     */
    @Override
	public void apply(Resources.Theme theme, int changeFlags) {
		if (view != null) {
			TypedValue typedValue = new TypedValue();
			theme.resolveAttribute(attrRes, typedValue, true);
			int attrResId = typedValue.resourceId;
			if (view instanceof AsyncImageView) {
				((AsyncImageView)view).applyBackgroundResource(attrResId);
			} else {
				view.setBackgroundResource(attrResId);
			}
		}
	}
}
