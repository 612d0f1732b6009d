/*
 * Robolectric tests of the signed-in user. One sets a user on the user manager and reads it back
 * after BtApp.release(). The other starts the app against a stub server holding a session for user
 * 101, and waits for the app to sign that user out.
 */
package com.valrabex.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.helper.LoginUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SignedInUserTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static void signIn() {
        User user = new User();
        user.setUser_id("42");
        user.setNickname("tester");
        user.setAccess_token("token-42");
        BtApp.getUserManager().setUser(user);
    }

    @Test
    public void theSignedInUserIsKeptAcrossARestart() {
        // Nobody is signed in at the start, so the later assertTrue shows that signIn() did it.
        assertFalse(LoginUtils.isLoggedIn());
        signIn();

        BtApp.release();

        assertTrue(LoginUtils.isLoggedIn());
        User user = BtApp.getUserManager().getUser();
        assertEquals("42", user.getUser_id());
        assertEquals("tester", user.getNickname());
        assertEquals("token-42", user.getAccess_token());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsSignsTheUserOutAndTellsThePages() throws Exception {
        server.signIn("101", "Lina", "token-expired");

        Start.launch();
        // The asserts below run only once the app has signed the user out.
        ServerRule.idleUntil(() -> !LoginUtils.isLoggedIn());

        assertFalse(LoginUtils.isLoggedIn());
        BtApp.release();
        assertFalse(LoginUtils.isLoggedIn());
        // Robolectric's shadow records the broadcasts sent on the application, so the logout
        // action can be looked up.
        List<Intent> sent = shadowOf(BtApp.getInstance()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(intent -> "com.valrabex.bt.logout".equals(intent.getAction())));
    }
}
