package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Picking interest categories: the server's categories are shown with the user's earlier picks
 * checked, and confirming saves the picks, gender and birthday on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInterestCategoryActTest {

    private StubServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
        User user = new User();
        user.setUser_id("101");
        user.setAccess_token("token-101");
        BtApp.getUserManager().setUser(user);
    }

    @After
    public void stopServer() {
        AppConfig.BASE_URL = baseUrl;
        server.stop();
        BtApp.release();
    }

    @Test
    public void theEarlierPicksAreCheckedAndConfirmingSavesThem() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("gender", "2");
        intent.putExtra("birthday", "631152000");
        intent.putExtra("ids", "2,5");
        intent.putExtra("isEditModel", true);
        PersonalInterestCategoryAct act = Robolectric.buildActivity(PersonalInterestCategoryAct.class, intent).setup().get();
        PersonalInterestCategoryFra fra = (PersonalInterestCategoryFra) act.getCurrentFragment();
        ListView list = (ListView) act.findViewById(ViewIds.lvCategory);
        for (int i = 0; i < 500 && fra.getCheckedIds().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("2,5", fra.getCheckedIds());
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        act.findViewById(ViewIds.tvCommit).performClick();
        for (int i = 0; i < 500 && !act.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("2,5", server.state().person("101").getString("hobby"));
        assertEquals("2", server.state().person("101").getString("gender"));
        assertEquals("631152000", server.state().person("101").getString("birth"));
    }
}
