/*
 * Opens the edit page with the current nickname and sign as extras, types new values, taps save,
 * and waits until the activity's HTTP task 122 is no longer running before draining the looper. A
 * success writes both fields to the stub server, sets RESULT_OK with the nickname, and the page
 * finishes once a second of looper time has run. A nickname another user holds leaves the server
 * and the page as they were.
 */
package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ServerRule;

/**
 * Editing the nickname and sign: the server keeps them, the page hands them back and closes; a
 * nickname another user has is refused and the page stays.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalEditInfoActTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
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
        // Waits on the activity's task with id 122, then idles the looper so the response's UI
        // work runs before the assertions.
        ServerRule.idleUntil(() -> !act.isHttpTaskRunning(122));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNewNicknameIsSavedOnTheServerAndHandedBack() throws Exception {
        PersonalEditInfoAct act = open();
        assertEquals("Lina", act.nicknameEdit.getText().toString());

        // The trailing space is trimmed before saving: "Lina Li " is stored and returned as "Lina
        // Li".
        save(act, "Lina Li ", "周末逛吃");

        assertEquals("Lina Li", server.state().person("101").getString("nickname"));
        assertEquals("周末逛吃", server.state().person("101").getString("user_sign"));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("Lina Li", shadowOf(act).getResultIntent().getStringExtra("nickname"));
        // The page is not yet finished when the result is set, so a second of looper time is run
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(act.isFinishing());
    }

    @Test
    public void aNicknameTakenByAnotherUserIsRefused() throws Exception {
        PersonalEditInfoAct act = open();

        // "Bo" is another user's nickname in the server state.
        save(act, "Bo", "");

        assertEquals("Lina", server.state().person("101").getString("nickname"));
        // No result is set on refusal, so the code stays at the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
        assertTrue(!act.isFinishing());
    }
}
