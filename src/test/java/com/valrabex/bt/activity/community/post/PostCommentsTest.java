/*
 * Opens the comment list of post p24 and waits for its rows. Each row's text is read by building
 * the row view through the adapter. A separate comment activity, built from the same intent, then
 * writes a comment and sends it with the title bar's button. Once that activity is finishing, the
 * open list must show the new comment in row 0. The server's comment list, fetched over HTTP, must
 * also have it first.
 */
package com.valrabex.bt.activity.community.post;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valrabex.bt.ViewIds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

import stubserver.ServerRule;

/**
 * A post's comments page shows the server's comments of the post, newest first, through the
 * comment rows; a comment written on the comment page is kept by the server and goes on top of
 * the open list.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCommentsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
    }

    /**
     * Builds a fresh row view through the adapter's getView and reads its content text, so the
     * check covers what a row shows and not only the data behind it.
     */
    private static String shownText(PostCommentListFra fra, int row) {
        return ((TextView) fra.getListAdapter().getView(row, null, fra.getListView()).findViewById(ViewIds.content)).getText().toString();
    }

    /** The title bar's "发送" button. */
    private static TextView sendButton(View view) {
        // Depth first: the first text view in tree order whose text matches exactly is returned,
        // or null if none matches.
        if (view instanceof TextView && "发送".contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = sendButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsThePostsCommentsAndPutsANewOneOnTop() throws Exception {
        Intent intent = new Intent().putExtra("postId", "p24");
        PostCommentListAct list = Robolectric.buildActivity(PostCommentListAct.class, intent).setup().get();
        PostCommentListFra fra = (PostCommentListFra) list.getCurrentFragment();
        // Using ">= 5" ends the wait as soon as the rows are in, and the exact count is asserted
        // on the next line.
        ServerRule.idleUntil(() -> fra.getListAdapter() != null && fra.getListAdapter().getCount() >= 5);

        assertEquals(5, fra.getListAdapter().getCount());
        assertEquals("Comment 5 on p24", shownText(fra, 0));
        // Row 0 holds comment 5 and row 4 holds comment 1, so the list runs newest first.
        assertEquals("Comment 1 on p24", shownText(fra, 4));

        // The writing activity is built with the same post id while the list activity stays open.
        // The assertions below check that the open list gains the comment without a reload.
        PostCommentAct write = Robolectric.buildActivity(PostCommentAct.class, intent).setup().get();
        write.contentView.setText("Where is the lamp from?");
        sendButton(write.getDecorView()).performClick();
        // Waits until the writing activity is finishing, and only then checks the list and the
        // server.
        ServerRule.idleUntil(write::isFinishing);

        assertEquals(6, fra.getListAdapter().getCount());
        assertEquals("Where is the lamp from?", shownText(fra, 0));
        // Fetches the post's comments from the stub server directly and checks that the first
        // entry is the comment just sent.
        try (InputStream in = new URL(server.server().baseUrl() + "comm/comments/newList?type_id=4&object_id=p24").openStream()) {
            String answer = new String(in.readAllBytes(), "UTF-8");
            assertEquals("Where is the lamp from?", JSON.parseObject(answer).getJSONArray("data").getJSONObject(0).getString("conent"));
        }
    }
}
