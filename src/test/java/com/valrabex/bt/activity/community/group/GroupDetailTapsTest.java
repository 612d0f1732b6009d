/*
 * Opens a group's detail activity against the stub server, with user 101 signed in, and waits
 * until its pager pages exist. The first test taps the follower avatars and builds the activity
 * that was started, then waits for its list to hold two members. The second test reads the post
 * ids of the page at position 1 and compares them, in order, with the expected string. The helpers
 * tab and ids reach into the fragments and adapters that the page builds.
 */
package com.valrabex.bt.activity.community.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.post.PostInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * A group's detail page: the follower avatars open the group's active members, and the latest
 * posts tab lists each of the user's own posts once.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailTapsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        // Runs before each test, so each activity built below starts with this user and token
        // signed in.
        server.signIn("101", "Lina", "token-101");
    }

    /**
     * Scans the child fragments of the activity's current fragment for the pager page whose
     * "position" argument matches. It returns null until that page has been created, and the idle
     * loops below wait on that.
     */
    private static GroupDetailActFraPagerFra tab(GroupDetailAct act, int position) {
        for (Fragment page : act.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof GroupDetailActFraPagerFra && page.getArguments().getInt("position") == position) {
                return (GroupDetailActFraPagerFra) page;
            }
        }
        return null;
    }

    /**
     * Joins the ids of a tab's adapter rows with single spaces, so p24 then p21 gives "p24 p21 ";
     * trim removes the trailing space.
     */
    private static String ids(GroupDetailActFraPagerFra tab) {
        StringBuilder ids = new StringBuilder();
        for (Object post : tab.getPostAdapter().getData()) {
            ids.append(((PostInfo) post).getId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void theFollowersOpenTheActiveMembers() throws Exception {
        GroupDetailAct act = Robolectric.buildActivity(GroupDetailAct.class, new Intent().putExtra("groupId", "g2")).setup().get();
        // Waits until page 0 exists, meaning the page has been built from the server's answer,
        // before the avatars are tapped.
        ServerRule.idleUntil(() -> tab(act, 0) != null);

        act.findViewById(ViewIds.avatar_container).performClick();

        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(GroupActiverListAct.class.getName(), opened.getComponent().getClassName());
        // Robolectric only records the started intent and does not run it, so the members activity
        // is built here from that recorded intent.
        GroupActiverListAct members = Robolectric.buildActivity(GroupActiverListAct.class, opened).setup().get();
        GroupActiverListAct$GroupActiverListFra list = (GroupActiverListAct$GroupActiverListFra) members.getCurrentFragment();
        // The adapter is null until the list's first answer arrives, so it is checked before its
        // count is read.
        ServerRule.idleUntil(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 2);
        assertEquals(2, list.getListAdapter().getCount());
    }

    @Test
    public void theLatestTabListsOwnPostsOnce() throws Exception {
        GroupDetailAct act = Robolectric.buildActivity(GroupDetailAct.class, new Intent().putExtra("groupId", "g1")).setup().get();
        // The three checks run in order, so getCount is only called once the page and its adapter
        // both exist.
        ServerRule.idleUntil(() -> tab(act, 1) != null && tab(act, 1).getPostAdapter() != null && tab(act, 1).getPostAdapter().getCount() > 0);

        // Eight ids step down by three, from p24 to p3. Any duplicate post would show up as a
        // repeated id in this string.
        assertEquals("p24 p21 p18 p15 p12 p9 p6 p3", ids(tab(act, 1)));
    }
}
