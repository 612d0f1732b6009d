/*
 * Exercises the post detail and followed-users post screens against the stub server, signed in as
 * user 101 before each test. Each test builds an activity with Robolectric, takes its current
 * fragment and polls with ServerRule.idleUntil until the list adapter holds enough rows, because
 * rows arrive from requests and not at once. The paging test reads the first page, asks for the
 * next, and checks that load more is off once the short last page is in. The hint test signs in a
 * second user who follows nobody and checks that one click makes the server record a follow of
 * 101.
 */
package com.valrabex.bt.activity.community.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.fragment.post.PostListDetailFra;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * The post screens on the post list's rows: a post's detail with its comments, the followed
 * users' posts page by page, and the hint that lets a user who follows nobody follow the
 * recommended users.
 */
@RunWith(RobolectricTestRunner.class)
public class PostListsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
    }

    /**
     * Polls until the adapter exists and holds at least rows items; the adapter can still be null
     * while the fragment starts, so it is checked before getCount, and >= lets a wait that follows
     * a second page pass as well.
     */
    private static void waitFor(PostListDetailFra<?> fra, int rows) throws InterruptedException {
        ServerRule.idleUntil(() -> fra.getListAdapter() != null && fra.getListAdapter().getCount() >= rows);
    }

    @Test
    public void aPostsDetailShowsThePostWithItsComments() throws Exception {
        PostDetailAct act = Robolectric.buildActivity(PostDetailAct.class, new Intent().putExtra("postId", "p24")).setup().get();
        PostDetailFra fra = (PostDetailFra) act.getCurrentFragment();
        waitFor(fra, 1);

        assertEquals(1, fra.getListAdapter().getCount());
        PostInfo post = (PostInfo) fra.getListAdapter().getItem(0);
        assertEquals("p24", post.getId());
        // Index 0 holds "Comment 5 on p24" out of 5 comments, so the list runs from the
        // highest-numbered comment down.
        assertEquals(5, post.getComments().size());
        assertEquals("Comment 5 on p24", post.getComments().get(0).getConent());
        // The row view is built straight from the adapter with no convertView, so the text is
        // checked as the adapter binds it, with no layout pass needed.
        TextView content = (TextView) fra.getListAdapter().getView(0, null, fra.getListView()).findViewById(ViewIds.tv_content);
        assertEquals(post.getContent(), content.getText().toString());
    }

    @Test
    public void theFollowedUsersPostsComePageByPage() throws Exception {
        UserFollowPostListAct act = Robolectric.buildActivity(UserFollowPostListAct.class).setup().get();
        UserFollowPostListFra fra = (UserFollowPostListFra) act.getCurrentFragment();
        // The first page holds 10 posts with p17 first; the second page adds 4, so the count
        // reaches 10 + 4 = 14 with p1 last.
        waitFor(fra, 10);

        assertEquals(10, fra.getListAdapter().getCount());
        assertEquals("p17", ((PostInfo) fra.getListAdapter().getItem(0)).getId());
        assertTrue(fra.getListView().isLoadMoreEnabled());

        // loadNextPage returns true when it starts a request; the wait for 14 rows then covers the
        // appended page.
        assertTrue(fra.loadNextPage());
        waitFor(fra, 14);

        assertEquals(14, fra.getListAdapter().getCount());
        assertEquals("p1", ((PostInfo) fra.getListAdapter().getItem(13)).getId());
        // After the second page, which is shorter than 10 rows, load more is switched off.
        assertFalse(fra.getListView().isLoadMoreEnabled());
    }

    @Test
    public void aUserWhoFollowsNobodyFollowsTheRecommendedFromTheHint() throws Exception {
        // This sign-in replaces the @Before user 101 with 102, who follows nobody in the server
        // state.
        server.signIn("102", "Bo", "token-102");
        UserFollowPostListAct act = Robolectric.buildActivity(UserFollowPostListAct.class).setup().get();
        UserFollowPostListFra fra = (UserFollowPostListFra) act.getCurrentFragment();
        // The hint's visibility is set after a request, so the test waits on it and not on list
        // rows.
        ServerRule.idleUntil(() -> fra.followHintView.getVisibility() == View.VISIBLE);
        assertEquals("还没有关注的人, 一键关注 Lina", fra.followHintView.getText().toString());

        fra.followHintView.performClick();
        waitFor(fra, 10);

        // After the follow, the list reloads with 101's posts, p24 first, and the hint is
        // INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, fra.followHintView.getVisibility());
        assertEquals("p24", ((PostInfo) fra.getListAdapter().getItem(0)).getId());
        assertTrue(server.state().follows("102", "101"));
    }
}
