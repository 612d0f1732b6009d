package com.valrabex.bt.activity.main.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.group.GroupSquareAct;
import com.valrabex.bt.activity.community.group.GroupSquareFra;
import com.valrabex.bt.adapter.community.photos.PostGridAdapter;
import com.valrabex.bt.bean.community.group.square.SquareItemGroupAtten;
import com.valrabex.bt.bean.community.group.square.SquareItemGroupRec;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The community tab: its topic page shows the users' topics, its recommend page the server's
 * recommended posts, and the drawer's group item opens the group square with the groups the user
 * joined and those recommended.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

    private StubServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        BtApp.release();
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

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends Fragment> T page(CommunityFra tab, Class<T> type) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        return null;
    }

    @Test
    public void showsTheRecommendedPostsAndOpensTheGroups() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityFra tab = CommunityFra.newInstance(activity);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idleUntil(() -> page(tab, CommunityIndexPostFra.class) != null && page(tab, CommunityIndexPostFra.class).getListAdapter().getData().size() >= 12);

        CommunityIndexTopicFra topicPage = page(tab, CommunityIndexTopicFra.class);
        idleUntil(() -> topicPage.getListAdapter().getCount() > 0);
        assertEquals("8", ((Topic) topicPage.getListAdapter().getItem(0)).getId());

        PostGridAdapter posts = (PostGridAdapter) page(tab, CommunityIndexPostFra.class).getListAdapter();
        assertEquals(12, posts.getData().size());
        assertEquals("p24", ((PostInfo) posts.getItem(0)).getId());

        ((android.view.ViewGroup) tab.getDecorView().findViewById(ViewIds.unread_dot).getParent()).getChildAt(0).performClick();
        tab.getDecorView().findViewById(ViewIds.groupSquareItem).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupSquareAct.class.getName(), started.getComponent().getClassName());

        GroupSquareAct square = Robolectric.buildActivity(GroupSquareAct.class, started).setup().get();
        GroupSquareFra groups = (GroupSquareFra) square.getCurrentFragment();
        idleUntil(() -> groups.getListAdapter() != null && groups.getListAdapter().getCount() > 0);
        StringBuilder joined = new StringBuilder();
        StringBuilder recommended = new StringBuilder();
        for (Object item : groups.getListAdapter().getData()) {
            if (item instanceof SquareItemGroupAtten) {
                joined.append(((SquareItemGroupAtten) item).getName()).append(';');
            } else if (item instanceof SquareItemGroupRec) {
                recommended.append(((SquareItemGroupRec) item).getName()).append(';');
            }
        }
        assertEquals("Morning mugs;Small rooms;", joined.toString());
        assertEquals("Desk lovers;", recommended.toString());
    }
}
