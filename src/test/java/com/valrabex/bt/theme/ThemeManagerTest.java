/*
 * Robolectric test of the ThemeManager singleton. Toggling from day turns night on, which puts a
 * foreground on the activity's decor view and tells each registered listener the night style.
 * Toggling back clears both, and a listener that has been removed hears nothing more.
 */
package com.valrabex.bt.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.valrabex.bt.ThemeStyles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @Test
    public void theToggleSwitchesDayAndNightAndTellsTheRegisteredListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        ThemeManager manager = ThemeManager.getInstance();
        // The manager is one shared instance across tests, so day mode is forced here and again at
        // the end.
        manager.setNightMode(false);
        List<Integer> themes = new ArrayList<>();
        ThemeChangeListener listener = themes::add;
        manager.addListener(listener);

        manager.toggleTheme(activity);
        assertTrue(manager.initIfNeeded());
        assertNotNull(decor.getForeground());
        manager.toggleTheme(activity);
        assertFalse(manager.initIfNeeded());
        assertNull(decor.getForeground());
        assertEquals(Arrays.asList(ThemeStyles.THEME_B_NIGHT, ThemeStyles.THEME_B_DAY), themes);

        manager.removeListener(listener);
        // This third toggle leaves night on, which the final setNightMode(false) undoes for later
        // tests.
        manager.toggleTheme(activity);
        assertEquals(2, themes.size());
        manager.setNightMode(false);
    }
}
