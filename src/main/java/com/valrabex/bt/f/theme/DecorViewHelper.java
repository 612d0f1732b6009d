package com.valrabex.bt.f.theme;

import android.content.res.Resources;

import com.rentalor.view.ExDecorView;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.theme.ThemeHelper;

/**
 * 页面框架的皮肤关联: the decor view's title bar takes the theme's title bar background and the
 * view behind the content the window background.
 */
public final class DecorViewHelper extends ThemeAttrBinding {

    public DecorViewHelper(ExDecorView decorView) {
        super(decorView, AttrIds.titleBarBackground);
    }

    @Override
    public void apply(Resources.Theme theme, int changeFlags) {
        ExDecorView decorView = (ExDecorView) view;
        decorView.getTitleView().setBackgroundResource(ThemeHelper.resolveAttrResourceId(theme, attrRes));
        decorView.getBackgroundView().setBackgroundResource(ThemeHelper.resolveAttrResourceId(theme, AttrIds.windowBackground));
    }
}
