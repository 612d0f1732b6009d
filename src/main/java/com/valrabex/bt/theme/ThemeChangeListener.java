/*
 * Receives the style resource id each time the theme changes.
 */
package com.valrabex.bt.theme;

public interface ThemeChangeListener {

    void onThemeChanged(int theme);

}
