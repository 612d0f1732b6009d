/*
 * Hosts CommunityFra in a bare FragmentActivity, signed in as 101, and finds its pages by type in
 * the tab's child fragment manager, since the tab creates them itself. The test waits for 12
 * recommended posts and then checks the first topic and the posts. It clicks through to the group
 * square, starts that activity by hand from the captured intent, and sorts the square's mixed
 * items by type into joined and recommended names.
 */
package com.valrabex.bt.activity.main.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.group.GroupSquareAct;
import com.valrabex.bt.activity.community.group.GroupSquareFra;
import com.valrabex.bt.adapter.community.photos.PostGridAdapter;
import com.valrabex.bt.bean.community.group.square.SquareItemGroupAtten;
import com.valrabex.bt.bean.community.group.square.SquareItemGroupRec;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.topic.Topic;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * The community tab: its topic page shows the users' topics, its recommend page the server's
 * recommended posts, and the drawer's group item opens the group square with the groups the user
 * joined and those recommended.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
    }

    /**
     * Returns the first child fragment of the given type, or null while the tab has not added one;
     * callers poll it inside idleUntil, so null only means keep waiting.
     */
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
        // commitNow attaches the tab synchronously, so its child pages start before the polling
        // below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The lookup is repeated in the condition because the first call returns null until the
        // page exists.
        ServerRule.idleUntil(() -> page(tab, CommunityIndexPostFra.class) != null && page(tab, CommunityIndexPostFra.class).getListAdapter().getData().size() >= 12);

        CommunityIndexTopicFra topicPage = page(tab, CommunityIndexTopicFra.class);
        // The topic page loads apart from the post page, so it has its own wait.
        ServerRule.idleUntil(() -> topicPage.getListAdapter().getCount() > 0);
        assertEquals("8", ((Topic) topicPage.getListAdapter().getItem(0)).getId());

        PostGridAdapter posts = (PostGridAdapter) page(tab, CommunityIndexPostFra.class).getListAdapter();
        assertEquals(12, posts.getData().size());
        assertEquals("p24", ((PostInfo) posts.getItem(0)).getId());

        ((android.view.ViewGroup) tab.getDecorView().findViewById(ViewIds.unread_dot).getParent()).getChildAt(0).performClick();
        // The click only records a start on the host activity; the intent is read from its shadow
        // and the square is built from it next.
        tab.getDecorView().findViewById(ViewIds.groupSquareItem).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupSquareAct.class.getName(), started.getComponent().getClassName());

        GroupSquareAct square = Robolectric.buildActivity(GroupSquareAct.class, started).setup().get();
        GroupSquareFra groups = (GroupSquareFra) square.getCurrentFragment();
        ServerRule.idleUntil(() -> groups.getListAdapter() != null && groups.getListAdapter().getCount() > 0);
        // The square's adapter mixes item types; each name gets a trailing ';' so both order and
        // count are checked, e.g. two joined groups give "Morning mugs;Small rooms;".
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
