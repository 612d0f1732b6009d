package com.valrabex.bt.activity.community.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.cache.follow.GroupCache;
import com.valrabex.bt.cache.follow.GroupListener;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Following a group from its detail page: the server records the new member, GroupCache tells
 * its listeners of the changed group, and the page's button shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupFollowTest {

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

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private JSONObject groupOnServer(String groupId) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "community/group/info?type_id=1&group_id=" + groupId + "&oauth_token=token-101").openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getJSONObject("info");
        }
    }

    @Test
    public void followingAGroupIsRecordedAndReflected() throws Exception {
        GroupDetailAct act = Robolectric.buildActivity(GroupDetailAct.class, new Intent().putExtra("groupId", "g1")).setup().get();
        TextView button = (TextView) act.findViewById(ViewIds.attention_button);
        idleUntil(() -> "关注".contentEquals(button.getText()));
        assertEquals("关注", button.getText().toString());

        List<GroupInfo> changed = new ArrayList<>();
        GroupListener listener = changed::add;
        GroupCache.getInstance().addListener(listener);
        try {
            button.performClick();
            idleUntil(() -> !changed.isEmpty());
        } finally {
            GroupCache.getInstance().removeListener(listener);
        }

        assertEquals("g1", changed.get(0).getId());
        assertTrue(changed.get(0).isAttention());
        assertEquals("2", changed.get(0).getDynamic().getAttentions());
        assertEquals("已关注", button.getText().toString());
        assertEquals("1", groupOnServer("g1").getString("attention_type"));
        assertEquals("2", groupOnServer("g1").getJSONObject("dynamic").getString("attentions"));
    }
}
