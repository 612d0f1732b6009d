/*
 * Checks the daily check-in flow against the stub server. Setting up the activity opens a dialog,
 * and a tap on its button sends the check-in. The test then compares the success toast, the
 * server's recorded check-ins for user 101 and the state of the dialog's views. A second tap must
 * leave the server's count unchanged.
 */
package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.valrabex.bt.ViewIds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerRule;

/**
 * The daily check-in page: a tap on the sign-in dialog's button checks the signed-in user in on
 * the stub server (month list, then the check-in) and shows it done; a second tap sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSignInActTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", null, "token-101");
    }

    @Test
    public void aCheckInIsRecordedOnTheServerAndShownDone() throws Exception {
        Robolectric.buildActivity(PersonalSignInAct.class).setup();
        // The dialog is shown during setup, so the latest dialog is the one to drive.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog.findViewById(ViewIds.activity_sign_in_share_anim_view_content);

        button.performClick();
        ServerRule.idleUntil(() -> "签到成功！".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().signIns("101").size());
        // Each recorded check-in is a JSON object, and the only one is expected to carry 5
        // credits.
        assertEquals(5, server.state().signIns("101").getJSONObject(0).getIntValue("credits"));
        assertEquals(View.VISIBLE, button.getVisibility());
        // After the reply, the loading view is hidden again and the button stays visible.
        assertEquals(View.INVISIBLE, dialog.findViewById(ViewIds.activity_sign_in_share_loading_view).getVisibility());

        button.performClick();
        // No visible change follows the second tap, so there is no condition to idle on. The test
        // sleeps briefly and drains the main looper, which gives any stray request time to land
        // before the count is checked again.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.state().signIns("101").size());
    }
}
