package com.valrabex.bt.fragment.topic.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Another user's published topics, from the stub server, a page at a time: the first page, then
 * the rest on load-more, which then ends.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListPublishUserOtherFraTest {

    private StubServer server;
    private String baseUrl;

    @Before
    public void start() throws Exception {
        BtApp.release();
        server = StubServer.start();
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
    }

    @After
    public void stop() {
        AppConfig.BASE_URL = baseUrl;
        server.stop();
        BtApp.release();
    }

    private static void waitForRows(TopicListPublishUserOtherFra fra, int rows) throws InterruptedException {
        for (int i = 0; i < 500 && (fra.getListAdapter() == null || fra.getListAdapter().getCount() < rows); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pagesTheUsersPublishedTopics() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicListPublishUserOtherFra fra = TopicListPublishUserOtherFra.newInstance(activity, "101");
        fra.onProgress(3);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();

        waitForRows(fra, 3);
        assertEquals(3, fra.getListAdapter().getCount());
        assertEquals("2", ((Topic) fra.getListAdapter().getItem(0)).getId());
        assertTrue(fra.getListView().isLoadMoreEnabled());

        assertTrue(fra.loadNextPage());
        waitForRows(fra, 4);
        assertEquals(4, fra.getListAdapter().getCount());
        assertEquals("8", ((Topic) fra.getListAdapter().getItem(3)).getId());
        assertFalse(fra.getListView().isLoadMoreEnabled());
    }
}
