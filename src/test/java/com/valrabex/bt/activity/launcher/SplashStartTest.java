/*
 * Starts the app through the Start helper, which launches the manifest's launcher activity and
 * advances time in steps, against a stub server that serves a start-up advert unless the test
 * clears it. The tests check the countdown text on the skip button, that the splash finishes once
 * MainAct is reached, that a skip click starts MainAct at once and no later start follows, and
 * that an advert click hands its link to MainAct, which then opens the browser page.
 */
package com.valrabex.bt.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.Start;
import com.valrabex.bt.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * The program's start from the manifest's launcher: the stub server's start-up advert with its
 * countdown, skip and link, or none, and then MainAct.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theServersAdvertCountsDownThenMainShows() throws Exception {
        Activity splash = Start.launch();
        // One step lets the advert request finish, so its layout and the first countdown value, 3,
        // are on screen.
        Start.run(1);
        TextView skip = (TextView) splash.findViewById(ViewIds.skipText);
        assertTrue(splash.findViewById(ViewIds.advertLayout).isShown());
        assertEquals("跳过 3", skip.getText().toString());

        // Four steps take the skip text from "跳过 3" to "跳过 0" and reach MAIN.
        Start.runUntil(splash, Start.MAIN, 4);

        assertEquals("跳过 0", skip.getText().toString());
        assertTrue(splash.isFinishing());
        // The first-open time is written on this start path, so a positive value shows the start
        // ran through.
        assertTrue(BtApp.getUserManager().getFirstOpenTime() > 0);
    }

    @Test
    public void withoutAnAdvertMainShowsAfterTheSplash() throws Exception {
        server.state().clearAdverts();
        Activity splash = Start.launch();
        Start.run(1);
        assertFalse(splash.findViewById(ViewIds.advertLayout).isShown());

        // With no advert, two steps are enough to reach MAIN.
        Start.runUntil(splash, Start.MAIN, 2);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipGoesToMainAtOnceAndStopsTheCountdown() throws Exception {
        Activity splash = Start.launch();
        Start.run(1);

        splash.findViewById(ViewIds.skipText).performClick();

        assertEquals(Start.MAIN, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the start it returns, so after four more steps a null
        // shows the countdown started no second MAIN.
        Start.run(4);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aClickOnTheAdvertOpensItsLinkOverMain() throws Exception {
        Activity splash = Start.launch();
        Start.run(1);

        splash.findViewById(ViewIds.adImage).performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        // Start.start builds MainAct from the intent the splash passed, so the advert link has to
        // travel in that intent for MainAct to open the browser.
        Activity mainAct = Start.start(main);

        Intent page = shadowOf(mainAct).getNextStartedActivity();
        assertEquals("com.valrabex.bt.activity.web.BrowserActivity", page.getComponent().getClassName());
        assertEquals("http://m.server.example/activity/spring-week", page.getStringExtra("url"));
    }
}
