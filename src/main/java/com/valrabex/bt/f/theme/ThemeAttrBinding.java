package com.valrabex.bt.f.theme;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

/**
 * 皮肤view和主题attr关联的抽象类。
 *
 */
public abstract class ThemeAttrBinding {

    protected View view;

    protected int attrRes;

    protected int index;

    public ThemeAttrBinding(View view, int attrRes) {
        this.view = view;
        this.attrRes = attrRes;
    }

    /**
     * 应用皮肤。
     *
     * @param theme 当前的主题
     */
    public abstract void apply(Resources.Theme theme, int changeFlags);

    public int getViewId() {
        return view != null ? view.getId() : -1;
    }

    /**
     * 解析出对应的主题数据
     *
     * @param theme 拿到主题对象
     * @return 主题数据
     */
    protected int resolveThemeValue(Resources.Theme theme) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attrRes, typedValue, true);
        return typedValue.data;
    }
}
