/*
 * Each test starts signed in as user 101 and reaches SettingAct the way a user does.
 * openFromPersonalTab taps the personal tab of MainAct, waits for the settings button, taps it,
 * and builds SettingAct from the started intent. The tests cover three things: the recommended-app
 * list and the full list opened from 更多应用, the push toggle, and the sign-out item.
 */
package com.valrabex.bt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.helper.LoginUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ServerRule;

/**
 * The settings, opened from the personal tab: three recommended apps show and 更多应用 opens them
 * all; turning push off stops it on the device; signing out forgets the user, tells the pages and
 * closes the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
    }

    private SettingAct openFromPersonalTab() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.personalTab).performClick();
        // findViewById returns null until the personal tab has built its title, so the loop waits
        // for the button before tapping it.
        ServerRule.idleUntil(() -> main.findViewById(ViewIds.titleSettingButton) != null);
        main.findViewById(ViewIds.titleSettingButton).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Checking the started intent's target first makes a wrong destination fail here rather
        // than when the activity is built.
        assertEquals(SettingAct.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(SettingAct.class, opened).setup().get();
    }

    @Test
    public void threeAppsShowAndMoreAppsOpensThemAll() throws Exception {
        SettingAct settings = openFromPersonalTab();
        ViewGroup apps = (ViewGroup) settings.findViewById(ViewIds.recAppListLayout);
        // The wait only needs some apps to appear; the next line then requires exactly three.
        ServerRule.idleUntil(() -> apps.getChildCount() > 0);
        assertEquals(3, apps.getChildCount());

        settings.findViewById(ViewIds.recAppMoreText).performClick();
        RecAppAct all = Robolectric.buildActivity(RecAppAct.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The rows are counted in the view two levels above the first appSloganText, so this
        // depends on that nesting in RecAppAct's layout.
        ViewGroup rows = (ViewGroup) all.findViewById(ViewIds.appSloganText).getParent().getParent();
        assertEquals(4, rows.getChildCount());
    }

    @Test
    public void turningPushOffStopsItOnTheDevice() throws Exception {
        SettingAct settings = openFromPersonalTab();
        ToggleButton push = (ToggleButton) settings.findViewById(ViewIds.pushToggle);
        // Push starts on for the signed-in user.
        assertTrue(push.isChecked());

        push.performClick();

        // Turning push off must change both the user setting and the push client, which is left
        // with no subscribed topics.
        assertFalse(BtApp.getUserManager().isPushEnabled());
        assertTrue(MiPushClient.getAllTopic(settings).isEmpty());
    }

    @Test
    public void signingOutForgetsTheUserTellsThePagesAndCloses() throws Exception {
        SettingAct settings = openFromPersonalTab();

        // The checks run right after the tap, with no idling, so sign-out must take effect at
        // once.
        settings.findViewById(ViewIds.logoutItem).performClick();

        assertTrue(settings.isFinishing());
        assertFalse(LoginUtils.isLoggedIn());
        List<Intent> sent = shadowOf(settings.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(intent -> "com.valrabex.bt.logout".equals(intent.getAction())));
    }
}
