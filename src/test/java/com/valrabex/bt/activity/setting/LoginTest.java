package com.valrabex.bt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.helper.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/**
 * Signing in on the Login screen: the phone gets a code from the stub server, the code (or the
 * user's password) signs in, the user is kept in the app's settings and the pages are told.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000001";

    private StubServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        BtApp.release();
        server = StubServer.start();
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        AppConfig.BASE_URL = baseUrl;
        server.stop();
        BtApp.release();
    }

    private static void idleWhile(java.util.function.BooleanSupplier waiting) throws InterruptedException {
        for (int i = 0; i < 500 && waiting.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void signIn(Login login, String code) throws InterruptedException {
        ((EditText) login.findViewById(R.id.etCode)).setText(code);
        login.findViewById(R.id.tvLogin).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        idleWhile(() -> !login.isFinishing() && ShadowToast.getTextOfLatestToast() == toast);
    }

    private static Login openWithPhone() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(PHONE);
        return login;
    }

        @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsIn() throws Exception {
        Login login = openWithPhone();

        signIn(login, "secret");

        assertFalse(login.isFinishing());
        assertEquals("wrong code or password", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUtils.isLoggedIn());

        signIn(login, "secret101");

        assertTrue(login.isFinishing());
        assertEquals("101", BtApp.getUserManager().getUser().getUser_id());
    }
}
