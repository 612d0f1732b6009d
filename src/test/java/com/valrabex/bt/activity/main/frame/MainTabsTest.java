/*
 * Reaches MainAct through the real start path with adverts cleared, then clicks tabs and reads
 * which fragment in the main container is added and not hidden. Signed in, each tab shows its page
 * and clears its own badge, and publish starts the image picker without changing the page. Signed
 * out, the message and personal tabs start the login and the home page stays. The last test
 * long-presses publish, picks the pre-release row in the dialog, and checks the base URL and that
 * the user is signed out.
 */
package com.valrabex.bt.activity.main.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.Start;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.helper.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerRule;

/**
 * MainAct reached from the start: each tab shows its page, the message and personal tabs want a
 * signed-in user, the badges show the unread counts the server holds, and the debug environment
 * switch (a long press on publish) points the app at its setting and signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void noAdverts() {
        server.state().clearAdverts();
    }

    private static Activity startMain() throws Exception {
        // Three steps reach MAIN with no advert, and one more lets MainAct's first requests, such
        // as the unread counts, finish.
        Activity main = Start.runUntil(Start.launch(), Start.MAIN, 3);
        Start.run(1);
        return main;
    }

    /** The class name of the tab page shown. */
    private static String shownPage(Activity main) {
        // Tab pages are hidden rather than removed, so the shown one is the added, visible
        // fragment in the container; null if none matches.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == ViewIds.fragmentContainer) {
                return fragment.getClass().getSimpleName();
            }
        }
        return null;
    }

    private static void click(Activity main, int id) {
        main.findViewById(id).performClick();
        // A step after each click lets the tab switch and its requests finish before the
        // assertions.
        Start.run(1);
    }

    @Test
    public void signedInEachTabShowsItsPageAndTheBadgesTheUnreadCounts() throws Exception {
        server.signIn("101", null, "token-101");
        Activity main = startMain();

        assertEquals("HomeFra", shownPage(main));
        assertTrue(main.findViewById(ViewIds.messageBadge).isShown());
        assertTrue(main.findViewById(ViewIds.communityBadge).isShown());

        // Opening a tab clears only its own badge; the message badge stays until its tab is
        // opened.
        click(main, ViewIds.communityTab);
        assertEquals("CommunityFra", shownPage(main));
        assertFalse(main.findViewById(ViewIds.communityBadge).isShown());

        click(main, ViewIds.messageTab);
        assertEquals("NoticeMsgCenterFra", shownPage(main));
        assertFalse(main.findViewById(ViewIds.messageBadge).isShown());

        click(main, ViewIds.personalTab);
        assertEquals("PersonalFra", shownPage(main));

        click(main, ViewIds.publishButton);
        // Publish starts an activity instead of switching tabs, so the personal page stays shown.
        assertEquals("PersonalFra", shownPage(main));
        assertEquals("com.valrabex.bt.activity.publish.pimage.PImagePickerActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, ViewIds.homeTab);
        assertEquals("HomeFra", shownPage(main));
    }

    @Test
    public void signedOutTheMessageAndPersonalTabsOpenTheLogin() throws Exception {
        Activity main = startMain();

        click(main, ViewIds.messageTab);
        assertEquals("com.valrabex.bt.activity.setting.Login",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, ViewIds.personalTab);
        assertEquals("com.valrabex.bt.activity.setting.Login",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Each refused tab leaves home shown, and with no user the message badge is not shown.
        assertEquals("HomeFra", shownPage(main));
        assertFalse(main.findViewById(ViewIds.messageBadge).isShown());
    }

    @Test
    public void pickingPreReleaseInTheEnvironmentSwitchPointsTheAppAtItsSettingAndSignsOut() throws Exception {
        server.signIn("101", null, "token-101");
        Activity main = startMain();
        // BASE_URL is moved off the stub server's base URL, so the equality below can only hold if
        // the switch wrote it.
        AppConfig.BASE_URL = server.server().baseUrl() + "none/";

        main.findViewById(ViewIds.publishButton).performLongClick();
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(ViewIds.itemContainer);
        // Rows are matched by their text; a child that is not a TextView is skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView && "预发布".equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        // One step lets the switch's sign-out and page change finish before the checks.
        Start.run(1);

        assertEquals(server.server().baseUrl(), AppConfig.BASE_URL);
        assertFalse(BtApp.getUserManager().getUser().isLogin());
        assertEquals("HomeFra", shownPage(main));
    }
}
