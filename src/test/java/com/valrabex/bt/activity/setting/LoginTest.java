/*
 * Opens Login with a fixed phone number, and each sign-in is done through signIn. The first test
 * asks for an SMS code, waits until the stub server has recorded one for the phone, and signs in
 * with it. It then checks the RESULT_OK finish, the signed-in state, the stored user id 101 and
 * the login broadcast. The second test first enters a wrong password, which must leave the screen
 * open with a toast, then the right one, which signs in.
 */
package com.valrabex.bt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.helper.LoginUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ServerRule;

/**
 * Signing in on the Login screen: the phone gets a code from the stub server, the code (or the
 * user's password) signs in, the user is kept in the app's settings and the pages are told.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000001";

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The toast text is taken before the tap, so the wait ends either when the screen finishes
     * (success) or when a different toast appears (refusal).
     */
    private static void signIn(Login login, String code) throws InterruptedException {
        ((EditText) login.findViewById(R.id.etCode)).setText(code);
        login.findViewById(R.id.tvLogin).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        ServerRule.idleUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != toast);
    }

    private static Login openWithPhone() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(PHONE);
        return login;
    }

    @Test
    public void theSmsCodeSignsInKeepsTheUserAndTellsThePages() throws Exception {
        Login login = openWithPhone();

        // Tapping get-code makes the stub server record a code for PHONE, and that recorded code
        // is then typed in.
        login.findViewById(R.id.tvGetCode).performClick();
        ServerRule.idleUntil(() -> server.state().smsCode(PHONE) != null);
        signIn(login, server.state().smsCode(PHONE));

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        BtApp.release();
        // Signing in must leave LoginUtils reporting a signed-in user after BtApp.release has run.
        assertTrue(LoginUtils.isLoggedIn());
        User user = BtApp.getUserManager().getUser();
        assertEquals("101", user.getUser_id());
        assertNotEquals("token-101", user.getAccess_token());
        List<Intent> sent = shadowOf(login.getApplication()).getBroadcastIntents();
        // Other pages learn of the sign-in through an application broadcast with the action
        // com.valrabex.bt.login.
        assertTrue(sent.stream().anyMatch(intent -> "com.valrabex.bt.login".equals(intent.getAction())));
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsIn() throws Exception {
        Login login = openWithPhone();

        // "secret" is refused, while "secret101" below signs in as user 101 with the same phone.
        signIn(login, "secret");

        assertFalse(login.isFinishing());
        assertEquals("wrong code or password", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUtils.isLoggedIn());

        signIn(login, "secret101");

        assertTrue(login.isFinishing());
        assertEquals("101", BtApp.getUserManager().getUser().getUser_id());
    }
}
