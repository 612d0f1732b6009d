package com.valrabex.bt.f.theme;

import android.content.res.Resources;
import android.widget.TextView;

/**
 * 绑定文字颜色的主题binding
 *
 */
public class ThemeTextColorBinding extends ThemeAttrBinding {

	public ThemeTextColorBinding(TextView view, int attrRes) {
		super(view, attrRes);
	}

	@Override
	public void apply(Resources.Theme theme, int changeFlags) {
		if (view != null) {
			((TextView) view).setTextColor(resolveThemeValue(theme));
		}
	}
}
