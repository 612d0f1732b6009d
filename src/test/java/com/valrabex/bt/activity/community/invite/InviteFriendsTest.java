/*
 * Starts the invite screen with user 102 signed in before each test. The first test reads the
 * recommended users from the list, starting at row 1. It then presses follow-all and asks the stub
 * server which users 102 follows. The second test types a keyword and calls the editor-action
 * handler with the search action. It then reads the nicknames from the search fragment that the
 * screen adds.
 */
package com.valrabex.bt.activity.community.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.ComUserPicer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;

/**
 * The invite friends screen as the host starts it: its list shows the recommended users, and
 * follow-all records a follow of each on the server; a keyword search lists the matching users.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * A fresh activity is built in start before each test, so the two tests share no screen state.
     */
    private InviteFriendsMainAct act;

    @Before
    public void start() {
        server.signIn("102", "Bo", "token-102");
        act = Robolectric.buildActivity(InviteFriendsMainAct.class).setup().get();
    }

    /** The ids of the users that the user follows, as the server lists them. */
    private List<String> followedBy(String userId) throws Exception {
        // Queries the stub server directly, outside the app. The page size of 100 is far above the
        // number of users in this data, so a single page returns the whole followed list.
        try (InputStream in = new URL(server.server().baseUrl() + "users/fllow/listAttention?visit_user_id=" + userId + "&pagesize=100").openStream()) {
            JSONArray list = JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getJSONArray("list");
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ids.add(list.getJSONObject(i).getString("user_id"));
            }
            return ids;
        }
    }

    @Test
    public void followAllFollowsTheRecommendedUsers() throws Exception {
        ListView list = (ListView) act.findViewById(ViewIds.inviteHomeList);
        // The loop below starts at row 1, so at least two rows are needed before any user can be
        // read.
        ServerRule.idleUntil(() -> list.getAdapter().getCount() > 1);
        View followAll = act.findViewById(ViewIds.followAll);
        assertTrue(act.findViewById(ViewIds.inviteRecPanel).isShown());
        List<String> recommended = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            recommended.add(((ComUserPicer) list.getAdapter().getItem(i)).getUser_id());
        }
        // Only user 101 is recommended, and the server must show it as not yet followed, so the
        // later check proves that the click made the change.
        assertEquals("[101]", recommended.toString());
        assertTrue(!followedBy("102").contains("101"));

        followAll.performClick();
        // Waits until the list's own copy of row 1 reports "1". Only then does the server check
        // below run.
        ServerRule.idleUntil(() -> ((ComUserPicer) list.getAdapter().getItem(1)).getAttrFollowType().equals("1"));

        assertTrue(followedBy("102").contains("101"));
        assertEquals("1", ((ComUserPicer) list.getAdapter().getItem(1)).getAttrFollowType());
    }

    @Test
    public void aKeywordSearchListsTheMatchingUsers() throws Exception {
        act.searchBar.getEditText().setText("li");
        // Calls the editor-action handler directly with the search action, the same call the
        // keyboard's search key would trigger.
        act.onEditorAction(act.searchBar.getEditText(), EditorInfo.IME_ACTION_SEARCH, null);
        // Runs 200 ms of main-thread time so the search fragment has been added before it is
        // fetched.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        // The search fragment is taken as the fragment manager's second entry, so this depends on
        // the order in which the screen adds its fragments.
        InviteFriendsSearchFra search = (InviteFriendsSearchFra) act.getSupportFragmentManager().getFragments().get(1);
        ServerRule.idleUntil(() -> search.getListAdapter().getCount() > 0);

        List<String> nicknames = new ArrayList<>();
        for (int i = 0; i < search.getListAdapter().getCount(); i++) {
            nicknames.add(((Author) search.getListAdapter().getItem(i)).getNickname());
        }
        // The expected order is the order in which the stub server answers.
        assertEquals("[Lina, Lily]", nicknames.toString());
        assertTrue(search.getListView().isShown());
    }
}
