package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The daily check-in page: a tap on the sign-in dialog's button checks the signed-in user in on
 * the stub server (month list, then the check-in) and shows it done; a second tap sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSignInActTest {

    private StubServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        BtApp.release();
        server = StubServer.start();
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
        User user = new User();
        user.setUser_id("101");
        user.setAccess_token("token-101");
        BtApp.getUserManager().setUser(user);
    }

    @After
    public void stopServer() {
        AppConfig.BASE_URL = baseUrl;
        server.stop();
        BtApp.release();
    }

    private void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCheckInIsRecordedOnTheServerAndShownDone() throws Exception {
        Robolectric.buildActivity(PersonalSignInAct.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog.findViewById(ViewIds.activity_sign_in_share_anim_view_content);

        button.performClick();
        waitForToast("签到成功！");

        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().signIns("101").size());
        assertEquals(5, server.state().signIns("101").getJSONObject(0).getIntValue("credits"));
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(ViewIds.activity_sign_in_share_loading_view).getVisibility());

        button.performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.state().signIns("101").size());
    }
}
