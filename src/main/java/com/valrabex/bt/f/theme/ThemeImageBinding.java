package com.valrabex.bt.f.theme;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

/**
 * 皮肤UI切换，需要资源文件的绑定，如ImageView。
 *
 */
public final class ThemeImageBinding extends ThemeAttrBinding {

	public ThemeImageBinding(View view, int attrRes) {
		super(view, attrRes);
	}

	@Override
	public void apply(Resources.Theme theme, int changeFlags) {
		if (view != null && view instanceof ImageView) {
			TypedValue typedValue = new TypedValue();
			theme.resolveAttribute(attrRes, typedValue, true);
			int attrResId = typedValue.resourceId;
			((ImageView) view).setImageResource(attrResId);
		}
	}
}
