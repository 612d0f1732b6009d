/*
 * Forwards theme calls to a ThemeBuilder and resolves theme attributes; both resolvers follow
 * references and ignore whether the attribute was found.
 */
package com.valrabex.bt.theme;

import android.content.res.Resources;
import android.util.TypedValue;

public final class ThemeHelper {
    public ThemeBuilder builder;

    ThemeHelper(ThemeBuilder builder) {
        this.builder = builder;
    }

    public static int resolveAttrData(Resources.Theme theme, int attrId) {
        TypedValue tv = new TypedValue();
        theme.resolveAttribute(attrId, tv, true);
        // data holds an inline value such as a colour; resolveAttrResourceId returns resourceId
        // instead, for attributes that point to a resource.
        return tv.data;
    }

    public static int resolveAttrResourceId(Resources.Theme theme, int attrId) {
        TypedValue tv = new TypedValue();
        theme.resolveAttribute(attrId, tv, true);
        return tv.resourceId;
    }

    public void setTheme(int themeRes) {
        builder.setTheme(themeRes);
    }

    public void refreshTheme(int themeRes) {
        builder.applyTheme(themeRes);
    }

}
