/*
 * Runs a post's detail screen against the stub server and checks what the server keeps afterwards.
 * Each test signs in as Bo, opens a post through openPost and acts on its single row. It then
 * reads the server's answers straight from their URLs, through served or a direct read.
 * Asynchronous steps are waited for with ServerRule.idleUntil on a condition.
 */
package com.valrabex.bt.activity.community.post;

import static com.valrabex.bt.ViewTexts.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.dialog.ShareDialog;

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
 * A post's detail: its like button likes the post on the server and its likes open the likers;
 * its comment button opens the comment page, whose comment the server keeps; its comments
 * show under it by their writers' names.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActionsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        // User 102, named Bo, is the one the like and comment tests expect to see as the liker and
        // the writer.
        server.signIn("102", "Bo", "token-102");
    }

    private JSONArray served(String path) throws Exception {
        try (InputStream in = new URL(server.server().baseUrl() + path).openStream()) {
            // List answers nest under data.list; if a key is missing, the chain ends in an
            // exception.
            return JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getJSONArray("list");
        }
    }

    /** Opens the post's detail and returns its row once shown. */
    private static View openPost(String postId) throws Exception {
        PostDetailAct act = Robolectric.buildActivity(PostDetailAct.class, new Intent().putExtra("postId", postId)).setup().get();
        PostDetailFra fra = (PostDetailFra) act.getCurrentFragment();
        // The detail list is ready once it holds exactly one row, the post itself.
        ServerRule.idleUntil(() -> fra.getListAdapter() != null && fra.getListAdapter().getCount() == 1);
        // getView with no view to reuse builds a new row bound to the post, and its buttons carry
        // the adapter's click handlers.
        return fra.getListAdapter().getView(0, null, fra.getListView());
    }

    @Test
    public void likingThePostIsKeptAndItsLikesOpenTheLikers() throws Exception {
        View row = openPost("p21");
        PostDetailAct act = (PostDetailAct) row.getContext();

        row.findViewById(ViewIds.iv_collect).performClick();
        ServerRule.idleUntil(() -> {
            // While the like is still on its way, a failing read counts as not done yet.
            try {
                return served("community/post/postActiveUser?post_id=p21").size() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        // The one liker must be the signed-in user.
        assertEquals("Bo", served("community/post/postActiveUser?post_id=p21").getJSONObject(0).getString("nickname"));

        row.findViewById(ViewIds.tv_likes).performClick();
        // getNextStartedActivity gives the intent that the tap started, without running that
        // activity.
        assertEquals(PostLikeUserAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommentWrittenFromTheDetailIsKept() throws Exception {
        View row = openPost("p21");
        PostDetailAct act = (PostDetailAct) row.getContext();

        row.findViewById(ViewIds.iv_comment).performClick();
        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(PostCommentAct.class.getName(), opened.getComponent().getClassName());
        // The comment page is built from the exact intent the detail started, so it gets the same
        // extras.
        PostCommentAct write = Robolectric.buildActivity(PostCommentAct.class, opened).setup().get();
        write.contentView.setText("Is the pillow linen?");
        findText(write.getDecorView(), "发送").performClick();
        // Sending finishes the comment page, so finishing marks the end of the send.
        ServerRule.idleUntil(write::isFinishing);

        try (InputStream in = new URL(server.server().baseUrl() + "comm/comments/newList?type_id=4&object_id=p21").openStream()) {
            // This answer puts its comments straight under data, not under data.list, so served is
            // not used.
            JSONArray comments = JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("data");
            assertEquals("Is the pillow linen?", comments.getJSONObject(0).getString("conent"));
            assertEquals("Bo", comments.getJSONObject(0).getJSONObject("user").getString("nickname"));
        }
    }

    @Test
    public void theCommentsShowUnderTheirWritersNames() throws Exception {
        View row = openPost("p24");

        // The first comment slot shows comment 5 and the second shows comment 4, each as the
        // writer's name, a colon and the text.
        assertEquals("Lina: Comment 5 on p24", ((TextView) row.findViewById(ViewIds.ll_comment_1).findViewById(ViewIds.tv_comment_content)).getText().toString());
        assertEquals("Bo: Comment 4 on p24", ((TextView) row.findViewById(ViewIds.ll_comment_2).findViewById(ViewIds.tv_comment_content)).getText().toString());
    }

    /** Sharing a post that has no pictures opens the share dialog. */
    @Test
    public void sharingAPostWithoutPicturesOpensTheShareDialog() throws Exception {
        // The server's post list is edited before the post is opened, so p21 is served with an
        // empty pics array.
        JSONArray posts = server.state().posts();
        for (int i = 0; i < posts.size(); i++) {
            if ("p21".equals(posts.getJSONObject(i).getString("id"))) {
                posts.getJSONObject(i).put("pics", new JSONArray());
            }
        }
        View row = openPost("p21");

        row.findViewById(ViewIds.iv_share).performClick();

        // The dialog must be a ShareDialog and be on screen, not just created.
        assertTrue(getLatestDialog() instanceof ShareDialog);
        assertTrue(getLatestDialog().isShowing());
    }
}
