/*
 * Reads the background colour attribute from the activity's current theme and sets it as the
 * view's background colour.
 */
package com.valrabex.bt.helper;

import android.app.Activity;
import android.view.View;

import com.valrabex.bt.AttrIds;
import com.valrabex.bt.theme.ThemeHelper;

public class ThemeUtils
{
    public static void applyThemeBackground(Activity activity, View view)
    {
        int color = ThemeHelper.resolveAttrData(activity.getTheme(), AttrIds.BACKGROUND_COLOR);
        view.setBackgroundColor(color);
    }
}
