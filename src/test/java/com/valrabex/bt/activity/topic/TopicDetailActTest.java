/*
 * Opens a topic's detail page by id against the stub server, signed in as user 101, and checks
 * what the page shows and what it changes on the server. openTopic goes through startWithTopicId,
 * so the page receives the intent built from an id alone. shownComments reads the Comment rows of
 * the list adapter, while showsText and showsAndClick search the window's views. waitFor asserts
 * its condition after idleUntil returns, so a condition that is still false fails at that point.
 */
package com.valrabex.bt.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.comment.Comment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ServerRule;

/**
 * A topic's detail page, opened from the topic's id, against the stub server: it shows the
 * server's topic and comments, a comment written on it is kept by the server and shown, and the
 * like button likes and unlikes the topic on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
    }

    private static void waitFor(BooleanSupplier check) throws InterruptedException {
        ServerRule.idleUntil(check);
        assertTrue(check.getAsBoolean());
    }

    /** Opens the topic the way a notice or link does, from its id alone. */
    private static Activity openTopic(String topicId) {
        // A bare Activity serves as the launcher, and the intent it records is used to build the
        // page.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailAct.startWithTopicId(launcher, topicId);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(TopicDetailAct.class, intent).setup().get();
    }

    private static ListView detailList(Activity activity) {
        return (ListView) activity.findViewById(ViewIds.topicDetailListView);
    }

    /**
     * Returns an empty list while the list view or its adapter is not there yet, so waits can poll
     * it from the start; adapter items that are not Comment are skipped.
     */
    private static List<String> shownComments(Activity activity) {
        List<String> texts = new ArrayList<>();
        ListView list = detailList(activity);
        if (list == null || list.getAdapter() == null) {
            return texts;
        }
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Comment) {
                texts.add(((Comment) adapter.getItem(i)).getConent());
            }
        }
        return texts;
    }

    /**
     * Depth-first search for any TextView whose text equals text exactly.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsTheServersTopicAndItsComments() throws Exception {
        final Activity activity = openTopic("2");

        // Topic 2 has two comments on the server, and they are expected in the server's order.
        waitFor(() -> shownComments(activity).size() == 2);

        assertTrue(showsText(activity.getWindow().getDecorView(), "Five mugs for slow mornings"));
        assertEquals("I have the blue one.", shownComments(activity).get(0));
        assertEquals("The grey one chips less.", shownComments(activity).get(1));
    }

    @Test
    public void aCommentWrittenOnTheTopicIsKeptByTheServerAndShown() throws Exception {
        final Activity activity = openTopic("1");
        // Waits for the single stored comment first, so the later count of 2 means exactly one
        // comment was added.
        waitFor(() -> shownComments(activity).size() == 1);

        activity.findViewById(ViewIds.commentButton).performClick();
        Intent editIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicCommentEditAct.class.getName(), editIntent.getComponent().getClassName());
        final TopicCommentEditAct edit = Robolectric.buildActivity(TopicCommentEditAct.class, editIntent).setup().get();
        ((EditText) edit.findViewById(ViewIds.et_comment)).setText("It came from a flea market.");
        // If no view shows 发送, nothing is clicked and the wait on the next step fails.
        showsAndClick(edit.getWindow().getDecorView(), "发送");

        waitFor(edit::isFinishing);
        JSONArray kept = server.state().topicComments("1");
        // The server puts the new comment first, at index 0, and ties it to the signed-in user
        // 101.
        assertEquals(2, kept.size());
        assertEquals("It came from a flea market.", kept.getJSONObject(0).getString("conent"));
        assertEquals("101", kept.getJSONObject(0).getJSONObject("user").getString("user_id"));
        // The original page must show the new comment without being reopened.
        assertTrue(shownComments(activity).contains("It came from a flea market."));
    }

    /**
     * Clicks the first TextView, found depth first, whose text equals text, and returns whether
     * one was found.
     */
    private static boolean showsAndClick(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsAndClick(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theLikeButtonLikesAndUnlikesTheTopicOnTheServer() throws Exception {
        final Activity activity = openTopic("1");
        waitFor(() -> detailList(activity) != null);
        // Confirms that the first click below is a real change and not a state left over from
        // setup.
        assertFalse(server.state().likedTopicIds("101").contains("1"));

        View like = activity.findViewById(ViewIds.likeButton);
        assertNotNull(like);
        like.performClick();
        waitFor(() -> server.state().likedTopicIds("101").contains("1"));
        // The server can hold the like before the page's answer has run on the main thread, so the
        // looper is idled again before selected is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(like.isSelected());

        like.performClick();
        waitFor(() -> !server.state().likedTopicIds("101").contains("1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(like.isSelected());
    }

    /** Tapping one's own comment, which the server names by its flat user_id, offers to delete it. */
    @Test
    public void tappingOnesOwnCommentOffersToDeleteIt() throws Exception {
        // Rewrites the stored comment in place before the page loads, turning its nested user
        // object into flat user_id and nickname fields.
        JSONObject own = server.state().topicComments("1").getJSONObject(0);
        own.remove("user");
        own.put("user_id", "101");
        own.put("nickname", "Lina");
        final Activity activity = openTopic("1");
        waitFor(() -> shownComments(activity).size() == 1);
        ListView list = detailList(activity);
        int row = 0;
        // Steps past the rows that come before the first Comment; the wait above ensures one
        // exists, so the loop ends.
        while (!(list.getAdapter().getItem(row) instanceof Comment)) {
            row++;
        }

        // getView builds a fresh row for the comment, and clicking that row must open the options
        // dialog.
        list.getAdapter().getView(row, null, list).performClick();

        assertTrue("the menu offers 删除", showsText(getLatestDialog().getWindow().getDecorView(), "删除"));
        // Both checks read the latest dialog, which is the one this click opened.
        assertFalse("the menu offers no 举报", showsText(getLatestDialog().getWindow().getDecorView(), "举报"));
    }
}
