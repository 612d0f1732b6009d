package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Editing the nickname and sign: the server keeps them, the page hands them back and closes; a
 * nickname another user has is refused and the page stays.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalEditInfoActTest {

    private StubServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
        User user = new User();
        user.setUser_id("101");
        user.setNickname("Lina");
        user.setAccess_token("token-101");
        BtApp.getUserManager().setUser(user);
    }

    @After
    public void stopServer() {
        AppConfig.BASE_URL = baseUrl;
        server.stop();
        BtApp.release();
    }

    private static PersonalEditInfoAct open() {
        Intent intent = new Intent();
        intent.putExtra("nickname", "Lina");
        intent.putExtra("sign", "爱逛街的Lina");
        return Robolectric.buildActivity(PersonalEditInfoAct.class, intent).setup().get();
    }

    private static void save(PersonalEditInfoAct act, String nickname, String sign) throws InterruptedException {
        act.nicknameEdit.setText(nickname);
        act.signEdit.setText(sign);
        act.saveItem.getMessageText().performClick();
        for (int i = 0; i < 500 && act.isHttpTaskRunning(122); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNewNicknameIsSavedOnTheServerAndHandedBack() throws Exception {
        PersonalEditInfoAct act = open();
        assertEquals("Lina", act.nicknameEdit.getText().toString());

        save(act, "Lina Li ", "周末逛吃");

        assertEquals("Lina Li", server.state().person("101").getString("nickname"));
        assertEquals("周末逛吃", server.state().person("101").getString("user_sign"));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("Lina Li", shadowOf(act).getResultIntent().getStringExtra("nickname"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(act.isFinishing());
    }

    @Test
    public void aNicknameTakenByAnotherUserIsRefused() throws Exception {
        PersonalEditInfoAct act = open();

        save(act, "Bo", "");

        assertEquals("Lina", server.state().person("101").getString("nickname"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
        assertTrue(!act.isFinishing());
    }
}
