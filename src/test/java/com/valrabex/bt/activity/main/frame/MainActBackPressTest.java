/*
 * Starts MainAct directly, drains the main looper and clears toasts, then sends back-key down and
 * up pairs while moving Robolectric's clock forward with idleFor. The two-second window is checked
 * from both sides: 1500 ms later a second press leaves, 2500 ms later it shows the tip again. The
 * night-mode test sets the default time zone so the local hour is noon, and its finally block
 * restores the zone and night mode for later tests.
 */
package com.valrabex.bt.activity.main.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.valrabex.bt.theme.ThemeManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import stubserver.ServerRule;

/**
 * Back on MainAct (its BackPressHandler): a first press only shows the "press again" tip, a
 * second within two seconds leaves; leaving in the daytime turns night mode off.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActBackPressTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static MainAct startMain() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Idling first lets start-up work run, so the reset below leaves no toast from start-up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        return main;
    }

    /** A press of the device's back key. */
    private static void pressBack(MainAct main) {
        // Down and up are both sent, as a real key press does, through dispatchKeyEvent.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void wait(int millis) {
        // Moves Robolectric's clock forward by millis and runs whatever falls due on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aFirstBackShowsTheTipAndASecondWithinTwoSecondsLeaves() {
        MainAct main = startMain();

        pressBack(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        wait(1500);
        // Clearing here makes the null check below mean the second press showed no new tip.
        ShadowToast.reset();
        pressBack(main);
        assertTrue(main.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aBackAfterTwoSecondsShowsTheTipAgain() {
        MainAct main = startMain();

        pressBack(main);
        wait(2500);
        ShadowToast.reset();
        pressBack(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // This third press falls within two seconds of the second, so it leaves.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingInTheDaytimeTurnsNightModeOff() {
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is noon now
        long utcHour = System.currentTimeMillis() / 3_600_000 % 24;
        // Offset hours = (48 - utcHour) % 24 - 12, which puts the local hour at 12; e.g. utcHour 3
        // gives 45 % 24 - 12 = 9, so 3 + 9 = 12, and utcHour 20 gives 4 - 12 = -8, so 20 - 8 = 12.
        TimeZone.setDefault(new SimpleTimeZone((int) ((48 - utcHour) % 24 - 12) * 3_600_000, "noon"));
        try {
            MainAct main = startMain();
            ThemeManager.getInstance().setNightMode(true);

            pressBack(main);
            // initIfNeeded is true here, before leaving, and false after the second press; that
            // change is how the test sees night mode switched off.
            assertTrue(ThemeManager.getInstance().initIfNeeded());
            pressBack(main);
            assertTrue(main.isFinishing());
            assertFalse(ThemeManager.getInstance().initIfNeeded());
        } finally {
            // Restored even when an assertion fails, since the default zone and ThemeManager's
            // instance outlive this test.
            TimeZone.setDefault(zone);
            ThemeManager.getInstance().setNightMode(false);
        }
    }
}
