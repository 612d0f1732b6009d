/*
 * Each test starts signed in as user 101. The first test opens the comment editor for topic 1,
 * types a comment, taps 发送 and waits for the editor to finish. The stub server must then hold two
 * comments for the topic, with the new one first and under user 101. The second test calls
 * TopicActionManager.toggleLike twice on topic 1, checking after each call that the server added
 * and then removed the like.
 */
package com.valrabex.bt.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.topic.action.TopicActionManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.ServerRule;

/**
 * What the signed-in user does on a topic, against the stub server: a comment written on it is
 * kept by the server under the user, and the like (collect) is added and taken back.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicCommentEditActTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
    }

    /**
     * Asserting after the wait makes the test fail here if the wait ended without the condition
     * being true.
     */
    private static void waitFor(BooleanSupplier check) throws InterruptedException {
        ServerRule.idleUntil(check);
        assertTrue(check.getAsBoolean());
    }

    /**
     * The search goes depth first and taps the first TextView whose text equals the given text
     * exactly. performClick returns false when no click listener ran, so the search then goes on
     * to the following views.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aCommentSentIsKeptByTheServerUnderTheUser() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        TopicCommentEditAct.start(launcher, "1", false);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        final TopicCommentEditAct edit = Robolectric.buildActivity(TopicCommentEditAct.class, intent).setup().get();

        ((EditText) edit.findViewById(ViewIds.et_comment)).setText("It came from a flea market.");
        assertTrue(click(edit.getWindow().getDecorView(), "发送"));

        waitFor(edit::isFinishing);
        JSONArray kept = server.state().topicComments("1");
        // Two comments are kept for topic 1: the one just sent at index 0, and one other.
        assertEquals(2, kept.size());
        JSONObject comment = kept.getJSONObject(0);
        // The server stores the comment text under the key "conent", which is read here as it
        // stands.
        assertEquals("It came from a flea market.", comment.getString("conent"));
        assertEquals("101", comment.getJSONObject("user").getString("user_id"));
    }

    @Test
    public void theLikeIsAddedAndTakenBackOnTheServer() throws Exception {
        TopicDetail topic = new TopicDetail();
        topic.setId("1");
        topic.setLikes("10");

        TopicActionManager.getInstance().toggleLike(topic, "tr1");
        waitFor(() -> server.state().likedTopicIds("101").contains("1"));

        // Marking the topic as liked makes the second toggleLike take it back; the server check
        // after it expects topic 1 to be gone from the user's likes.
        topic.setIslike(true);
        TopicActionManager.getInstance().toggleLike(topic, "tr1");
        waitFor(() -> !server.state().likedTopicIds("101").contains("1"));
    }
}
