package com.valrabex.bt.activity.aframe;

import android.os.Bundle;

import com.valrabex.lib.activity.JzydActivity;

/**
 * Base activity of the app: applies the page's theme before its window content is built.
 */
public abstract class BtActivity extends JzydActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate: a theme set after the window content is built does not
        // reach views already created.
        initTheme();
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the page's theme; runs before the window content is built.
     */
    protected void initTheme() {
    }
}
