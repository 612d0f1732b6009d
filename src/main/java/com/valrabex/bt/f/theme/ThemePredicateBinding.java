package com.valrabex.bt.f.theme;

import android.content.res.Resources;
import android.view.View;

import com.rentalor.util.DebugLog;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.f.predicate.Predicate;

/**
 * 背景色的主题binding，可通过判断接口过滤色值
 *
 */
public class ThemePredicateBinding extends ThemeAttrBinding {

    /**
     * 判断逻辑的成员变量。
     */
    private Predicate predicate;

    public ThemePredicateBinding(View view, int attrRes) {
        super(view, attrRes);
    }

    @Override
    public void apply(Resources.Theme theme, int changeFlags) {
        boolean pass;
        if (predicate != null) {
            pass = !predicate.test(resolveThemeValue(theme));
        } else {
            pass = true;
        }
        if (pass && view != null) {
            view.setBackgroundColor(resolveThemeValue(theme));
            if(view.getId() == ViewIds.attrDebugView) DebugLog.debug("attributeResourceId : " + resolveThemeValue(theme) + " theme : " + theme);
            if(view.getId() == ViewIds.backgroundDebugView) DebugLog.debug("background : " + resolveThemeValue(theme) + " theme : " + theme);
        }
    }

    /**
     * 设置对应该拿到的色值进行做相关的判断操作
     *
     * @param predicate 判断接口
     */
    public void setPredicate(Predicate predicate) {
        this.predicate = predicate;
    }
}
