/*
 * Checks following a group end to end against the stub server. The test clicks the detail page's
 * follow button and collects the changed group through a listener on the cache that
 * GroupCache.getInstance returns. It then compares three things: the button's text, the collected
 * GroupInfo, and the group's record read straight from the server over HTTP. A second test counts
 * the rows of the recommended groups page and checks the id of the first one.
 */
package com.valrabex.bt.activity.community.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.cache.follow.GroupCache;
import com.valrabex.bt.cache.follow.GroupListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;

/**
 * The recommended groups' page lists the server's groups. Following a group from its detail page: the server records the new member, GroupCache tells
 * its listeners of the changed group, and the page's button shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupFollowTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
    }

    /**
     * Reads the group's record from the stub server directly, bypassing the app. It builds the
     * info URL with the signed-in user's token and takes data.info from the JSON answer.
     */
    private JSONObject groupOnServer(String groupId) throws Exception {
        try (InputStream in = new URL(server.server().baseUrl() + "community/group/info?type_id=1&group_id=" + groupId + "&oauth_token=token-101").openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getJSONObject("info");
        }
    }

    @Test
    public void followingAGroupIsRecordedAndReflected() throws Exception {
        GroupDetailAct act = Robolectric.buildActivity(GroupDetailAct.class, new Intent().putExtra("groupId", "g1")).setup().get();
        TextView button = (TextView) act.findViewById(ViewIds.attention_button);
        // The button's text is set only after the group info has arrived, so the test waits for
        // the not-yet-following text before clicking.
        ServerRule.idleUntil(() -> "关注".contentEquals(button.getText()));
        assertEquals("关注", button.getText().toString());

        List<GroupInfo> changed = new ArrayList<>();
        // The listener is added to the cache that getInstance returns. The finally block removes
        // it even when the wait fails, so it stops collecting after this test.
        GroupListener listener = changed::add;
        GroupCache.getInstance().addListener(listener);
        try {
            button.performClick();
            ServerRule.idleUntil(() -> !changed.isEmpty());
        } finally {
            GroupCache.getInstance().removeListener(listener);
        }

        assertEquals("g1", changed.get(0).getId());
        assertTrue(changed.get(0).isAttention());
        // The cached group and the server's record must agree on two things: the user now follows
        // the group, and the follower count is "2".
        assertEquals("2", changed.get(0).getDynamic().getAttentions());
        assertEquals("已关注", button.getText().toString());
        assertEquals("1", groupOnServer("g1").getString("attention_type"));
        assertEquals("2", groupOnServer("g1").getJSONObject("dynamic").getString("attentions"));
    }

    @Test
    public void theRecommendedGroupsPageListsTheServersGroups() throws Exception {
        GroupListForRecAct act = Robolectric.buildActivity(GroupListForRecAct.class).setup().get();
        GroupListForRecAct$GroupListForRecFra fra = (GroupListForRecAct$GroupListForRecFra) act.getCurrentFragment();
        // Waits for the cover adapter to fill from the server before counting. Three is the number
        // of groups the stub server lists.
        ServerRule.idleUntil(() -> fra.getCoverAdapter().getCount() > 0);

        assertEquals(3, fra.getCoverAdapter().getCount());
        assertEquals("g1", ((GroupInfo) fra.getCoverAdapter().getItem(0)).getId());
    }
}
