package com.valrabex.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.helper.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignedInUserTest {

    @Before
    @After
    public void dropManagers() {
        BtApp.release();
    }

    private static void signIn() {
        User user = new User();
        user.setUser_id("42");
        user.setNickname("tester");
        user.setAccess_token("token-42");
        BtApp.getUserManager().setUser(user);
    }

    @Test
    public void theSignedInUserIsKeptAcrossARestart() {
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
    public void anInvalidSessionSignsTheUserOutAndTellsThePages() {
        signIn();

        BtApp.handleSessionInvalid();

        assertFalse(LoginUtils.isLoggedIn());
        BtApp.release();
        assertFalse(LoginUtils.isLoggedIn());
        List<Intent> sent = shadowOf(BtApp.getInstance()).getBroadcastIntents();
        assertEquals("com.valrabex.bt.logout", sent.get(sent.size() - 1).getAction());
    }
}
