package com.valrabex.bt.activity.community.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.fragment.post.PostListDetailFra;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The post screens on the post list's rows: a post's detail with its comments, the followed
 * users' posts page by page, and the hint that lets a user who follows nobody follow the
 * recommended users.
 */
@RunWith(RobolectricTestRunner.class)
public class PostListsTest {

    private StubServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        BtApp.release();
        server = StubServer.start();
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
        signIn("101", "Lina");
    }

    private static void signIn(String userId, String nickname) {
        User user = new User();
        user.setUser_id(userId);
        user.setNickname(nickname);
        user.setAccess_token("token-" + userId);
        BtApp.getUserManager().setUser(user);
    }

    @After
    public void stopServer() {
        AppConfig.BASE_URL = baseUrl;
        server.stop();
        BtApp.release();
    }

    private static void waitFor(PostListDetailFra<?> fra, int rows) throws InterruptedException {
        for (int i = 0; i < 500 && (fra.getListAdapter() == null || fra.getListAdapter().getCount() < rows); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPostsDetailShowsThePostWithItsComments() throws Exception {
        PostDetailAct act = Robolectric.buildActivity(PostDetailAct.class, new Intent().putExtra("postId", "p24")).setup().get();
        PostDetailFra fra = (PostDetailFra) act.getCurrentFragment();
        waitFor(fra, 1);

        assertEquals(1, fra.getListAdapter().getCount());
        PostInfo post = (PostInfo) fra.getListAdapter().getItem(0);
        assertEquals("p24", post.getId());
        assertEquals(5, post.getComments().size());
        assertEquals("Comment 5 on p24", post.getComments().get(0).getConent());
        TextView content = (TextView) fra.getListAdapter().getView(0, null, fra.getListView()).findViewById(ViewIds.tv_content);
        assertEquals(post.getContent(), content.getText().toString());
    }

    @Test
    public void theFollowedUsersPostsComePageByPage() throws Exception {
        UserFollowPostListAct act = Robolectric.buildActivity(UserFollowPostListAct.class).setup().get();
        UserFollowPostListFra fra = (UserFollowPostListFra) act.getCurrentFragment();
        waitFor(fra, 10);

        assertEquals(10, fra.getListAdapter().getCount());
        assertEquals("p17", ((PostInfo) fra.getListAdapter().getItem(0)).getId());
        assertTrue(fra.getListView().isLoadMoreEnabled());

        assertTrue(fra.loadNextPage());
        waitFor(fra, 14);

        assertEquals(14, fra.getListAdapter().getCount());
        assertEquals("p1", ((PostInfo) fra.getListAdapter().getItem(13)).getId());
        assertFalse(fra.getListView().isLoadMoreEnabled());
    }

    @Test
    public void aUserWhoFollowsNobodyFollowsTheRecommendedFromTheHint() throws Exception {
        signIn("102", "Bo");
        UserFollowPostListAct act = Robolectric.buildActivity(UserFollowPostListAct.class).setup().get();
        UserFollowPostListFra fra = (UserFollowPostListFra) act.getCurrentFragment();
        for (int i = 0; i < 500 && fra.followHintView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("还没有关注的人, 一键关注 Lina", fra.followHintView.getText().toString());

        fra.followHintView.performClick();
        waitFor(fra, 10);

        assertEquals(View.INVISIBLE, fra.followHintView.getVisibility());
        assertEquals("p24", ((PostInfo) fra.getListAdapter().getItem(0)).getId());
        assertTrue(server.state().follows("102", "101"));
    }
}
