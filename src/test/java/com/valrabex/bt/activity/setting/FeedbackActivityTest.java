/*
 * Fills in the feedback screen and checks when its send control becomes enabled, what the stub
 * server receives, and that both sending and backing out finish the activity.
 */
package com.valrabex.bt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.ThemeStyles;
import com.valrabex.bt.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

/**
 * The feedback screen sends the text and the contact to the stub server once both are filled in,
 * then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Holds the stub server that records each feedback sent.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void feedbackWithAContactIsSentAndTheScreenCloses() throws Exception {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class);
        // The page takes the app's day theme (BtActivity.initTheme sets none).
        controller.get().setTheme(ThemeStyles.THEME_A_DAY);
        // setup runs onCreate, so the theme has to be set on the not-yet-created activity before
        // this call.
        FeedbackActivity activity = controller.setup().get();
        // The send control is the loading view's message text, so its enabled state is what allows
        // sending.
        TextView send = activity.loadingView.getMessageText();
        ((EditText) activity.findViewById(ViewIds.aD)).setText("  The search misses brands  ");
        // Text in aD alone is not enough, and send stays disabled until aA has text too.
        assertFalse(send.isEnabled());

        ((EditText) activity.findViewById(ViewIds.aA)).setText("me@mail.example");
        assertTrue(send.isEnabled());
        send.performClick();
        ServerRule.idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        JSONObject feedback = server.state().feedbacks().getJSONObject(0);
        // The server stores the text without the spaces around it.
        assertEquals("The search misses brands", feedback.getString("content"));
        assertEquals("me@mail.example", feedback.getString("contact"));
    }

    /** A hardware back press on the feedback screen leaves it. */
    @Test
    public void theBackKeyLeavesTheScreen() {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class);
        controller.get().setTheme(ThemeStyles.THEME_A_DAY);
        FeedbackActivity activity = controller.setup().get();
        ((EditText) activity.findViewById(ViewIds.aD)).setText("The search misses brands");

        // Text that was typed but never sent must not stop the back press from finishing the
        // screen.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}
