/*
 * Re-exports generated style ids as int constants: five day and night pairs of activity themes,
 * lettered A to E, and three dialog styles.
 */
package com.valrabex.bt;

/**
 * Day and night activity themes (A to E) and dialog themes.
 */
public final class ThemeStyles {
    /**
     * Each letter has a _DAY and a _NIGHT field, so add or remove a letter's pair together to keep
     * that pattern.
     */
    public static final int THEME_A_DAY = R.style.THEME_A_DAY;
    public static final int THEME_A_NIGHT = R.style.THEME_A_NIGHT;
    public static final int THEME_B_DAY = R.style.THEME_B_DAY;
    public static final int THEME_B_NIGHT = R.style.THEME_B_NIGHT;
    public static final int THEME_C_DAY = R.style.THEME_C_DAY;
    public static final int THEME_C_NIGHT = R.style.THEME_C_NIGHT;
    public static final int THEME_D_DAY = R.style.THEME_D_DAY;
    public static final int THEME_D_NIGHT = R.style.THEME_D_NIGHT;
    public static final int THEME_E_DAY = R.style.THEME_E_DAY;
    public static final int THEME_E_NIGHT = R.style.THEME_E_NIGHT;
    /**
     * These dialog styles are separate resources from the snake_case dialog styles in StyleIds.
     */
    public static final int bottomDialog = R.style.bottomDialog;
    public static final int defaultDialog = R.style.defaultDialog;
    public static final int shareDialog = R.style.shareDialog;
}
