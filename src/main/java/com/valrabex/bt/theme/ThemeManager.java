/*
 * Keeps the app-wide night-mode flag in a lazily created singleton and applies it to activities
 * and dialogs. Each applyTheme variant picks the day or night style of one theme family for the
 * activity. toggleTheme flips the flag, restyles the activity with theme B, may save the choice to
 * the user manager, and announces the new style id through the cache's load; dispatch forwards
 * that id to every registered ThemeChangeListener.
 */
package com.valrabex.bt.theme;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.ThemeStyles;
import com.valrabex.bt.cache.AbstractRequestCache;
import com.valrabex.bt.helper.DaytimeUtil;

import java.util.List;

public class ThemeManager extends AbstractRequestCache<ThemeChangeListener, Integer> {
    /**
     * Created on the first getInstance call; the private constructor makes this the only instance.
     */
    private static ThemeManager instance;
    /**
     * Starts false, so activities get day styles until setNightMode or toggleTheme turns it on.
     */
    private boolean nightMode;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public void toggleTheme(Activity activity) {
        if (activity == null) {
            return;
        }
        int themeId = ThemeStyles.THEME_B_DAY;
        // The decor view is cast to FrameLayout, which provides setForeground; a mask set there
        // covers the whole window.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        // The branch reads the old flag: from day (false) it switches to THEME_B_NIGHT with the
        // mask, and the flag then becomes true.
        if (!nightMode) {
            themeId = ThemeStyles.THEME_B_NIGHT;
            decorView.setForeground(new ColorDrawable(activity.getResources().getColor(ColorIds.NIGHT_MASK)));
        } else {
            themeId = ThemeStyles.THEME_B_DAY;
            decorView.setForeground(null);
        }
        activity.setTheme(themeId);
        setNightMode(!nightMode);
        // The choice is saved only when DaytimeUtil says it is not daytime.
        if (!DaytimeUtil.isDaytime()) {
            BtApp.getUserManager().setNightTheme(nightMode);
        }
        // Listeners receive themeId, the style id just set on the activity.
        load(false, "key_theme_change", themeId);
    }

    public void applyDialogForeground(Dialog dialog) {
        FrameLayout decorView = (FrameLayout) dialog.getWindow().getDecorView();
        // Only night mode adds the mask; in day mode any existing foreground is left as it is.
        if (nightMode) {
            decorView.setForeground(new ColorDrawable(dialog.getContext().getResources().getColor(ColorIds.NIGHT_MASK)));
        }
    }

    @Override
    protected void dispatch(List<ThemeChangeListener> listeners, String key, Integer data) {
        for (ThemeChangeListener listener : listeners) {
            listener.onThemeChanged(data);
        }
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * Whether night mode is on.
     */
    public boolean initIfNeeded() {
        return nightMode;
    }

    /**
     * applyTheme (theme A) to applyThemeE differ only in the style pair; night mode adds the mask foreground, day
     * mode removes it.
     */
    public void applyTheme(Activity activity) {
        // Activity.setTheme affects views inflated afterwards, so these methods belong before the
        // content view is set.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        if (nightMode) {
            activity.setTheme(ThemeStyles.THEME_A_NIGHT);
            decorView.setForeground(new ColorDrawable(activity.getResources().getColor(ColorIds.NIGHT_MASK)));
        } else {
            activity.setTheme(ThemeStyles.THEME_A_DAY);
            decorView.setForeground(null);
        }
    }

    public void applyThemeB(Activity activity) {
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        if (nightMode) {
            activity.setTheme(ThemeStyles.THEME_B_NIGHT);
            decorView.setForeground(new ColorDrawable(activity.getResources().getColor(ColorIds.NIGHT_MASK)));
        } else {
            activity.setTheme(ThemeStyles.THEME_B_DAY);
            decorView.setForeground(null);
        }
    }

    public void applyThemeC(Activity activity) {
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        if (nightMode) {
            activity.setTheme(ThemeStyles.THEME_C_NIGHT);
            decorView.setForeground(new ColorDrawable(activity.getResources().getColor(ColorIds.NIGHT_MASK)));
        } else {
            activity.setTheme(ThemeStyles.THEME_C_DAY);
            decorView.setForeground(null);
        }
    }

    public void applyThemeD(Activity activity) {
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        if (nightMode) {
            activity.setTheme(ThemeStyles.THEME_D_NIGHT);
            decorView.setForeground(new ColorDrawable(activity.getResources().getColor(ColorIds.NIGHT_MASK)));
        } else {
            activity.setTheme(ThemeStyles.THEME_D_DAY);
            decorView.setForeground(null);
        }
    }

    public void applyThemeE(Activity activity) {
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        if (nightMode) {
            activity.setTheme(ThemeStyles.THEME_E_NIGHT);
            decorView.setForeground(new ColorDrawable(activity.getResources().getColor(ColorIds.NIGHT_MASK)));
        } else {
            activity.setTheme(ThemeStyles.THEME_E_DAY);
            decorView.setForeground(null);
        }
    }
}
