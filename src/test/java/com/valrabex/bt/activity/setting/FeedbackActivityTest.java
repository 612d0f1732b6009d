package com.valrabex.bt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.ThemeStyles;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The feedback screen sends the text and the contact to the stub server once both are filled in,
 * then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private StubServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        AppConfig.BASE_URL = baseUrl;
        server.stop();
    }

    @Test
    public void feedbackWithAContactIsSentAndTheScreenCloses() throws Exception {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class);
        // The page takes the app's day theme (BtActivity.initTheme sets none).
        controller.get().setTheme(ThemeStyles.THEME_A_DAY);
        FeedbackActivity activity = controller.setup().get();
        TextView send = activity.loadingView.getMessageText();
        ((EditText) activity.findViewById(ViewIds.aD)).setText("  The search misses brands  ");
        assertFalse(send.isEnabled());

        ((EditText) activity.findViewById(ViewIds.aA)).setText("me@mail.example");
        assertTrue(send.isEnabled());
        send.performClick();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        JSONObject feedback = server.state().feedbacks().getJSONObject(0);
        assertEquals("The search misses brands", feedback.getString("content"));
        assertEquals("me@mail.example", feedback.getString("contact"));
    }
}
