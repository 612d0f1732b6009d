/*
 * Tests the paging in GroupListBaseFra with a subclass that requests the stub server's 24-row list
 * and reads its "topic" array as GroupInfo rows. The fragment is added with commitNow, refresh
 * loads the first 16 rows, and loadNextPage appends the remaining 8. Because 8 is fewer than 16,
 * load-more is then turned off. A failed load hides the list and shows a tip TextView in the
 * decor's content frame.
 */
package com.valrabex.bt.fragment.community.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.adapter.community.group.GroupAdapter;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.lib.http.CacheEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ServerRule;

/**
 * A paged list page (GroupListBaseFra on BtHttpFrameXlvFragment) loads its first page from the
 * stub server and appends the next one on load-more; a short page ends the load-more.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupListBaseFraTest {

    /** The stub server's paged list (24 rows), 16 rows a page. */
    public static class PagedFra extends GroupListBaseFra<JSONObject> {

        /**
         * Runs before any request. It installs a GroupAdapter of GroupInfo to match the type that
         * toList returns.
         */
        @Override
        protected void initData() {
            onProgress(16);
            getListView().setAdapter(new GroupAdapter<GroupInfo>());
        }

        @Override
        protected CacheEntry createRequest(int page, int pageSize) {
            // page and pageSize come from the base class. The response is cached and its data
            // parsed as a JSONObject.
            return new CacheEntry(TopicApi.recommendIndex(0, 0, 0, page, pageSize), JSONObject.class);
        }

        @Override
        protected List<?> toList(JSONObject data) {
            return data.getJSONArray("topic").toJavaList(GroupInfo.class);
        }

        /**
         * Row clicks are not tested, so this does nothing.
         */
        @Override
        public void onItemClick(int position, View view) {
        }
    }

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Waits for at least the given count. The exact number is asserted afterwards.
     */
    private static void waitForRows(PagedFra fra, int rows) throws InterruptedException {
        ServerRule.idleUntil(() -> fra.getListAdapter().getCount() >= rows);
    }

    private static PagedFra startPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagedFra fra = new PagedFra();
        // commitNow makes sure the fragment's views exist before the test calls refresh.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();
        return fra;
    }

    /** The tip shown over the content, or null while none shows. */
    private static TextView shownTip(PagedFra fra) {
        // Only the first visible TextView among the content frame's children counts as the tip.
        // Hidden or non-text children are skipped.
        FrameLayout frame = fra.getDecorView().getContentFrame();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return (TextView) child;
            }
        }
        return null;
    }

    @Test
    public void loadsTheFirstPageThenAppendsTheNextOnLoadMore() throws Exception {
        PagedFra fra = startPage();

        assertTrue(fra.refresh());
        waitForRows(fra, 16);

        assertEquals(16, fra.getListAdapter().getCount());
        assertEquals(View.VISIBLE, fra.getListView().getVisibility());
        // A full page of 16 rows means more may follow, so load-more stays on.
        assertTrue(fra.getListView().isLoadMoreEnabled());

        assertTrue(fra.loadNextPage());
        // 24 rows in all means the second page brought 8, fewer than the page size of 16.
        waitForRows(fra, 24);

        assertEquals(24, fra.getListAdapter().getCount());
        // Page numbers start at 0, so after the second page the number is 1.
        assertEquals(1, fra.getPageNum());
        // The short page of 8 rows turns load-more off.
        assertFalse(fra.getListView().isLoadMoreEnabled());
    }

    @Test
    public void aFailedLoadHidesTheListAndShowsTheTip() throws Exception {
        PagedFra fra = startPage();
        // A path the stub server does not serve, so the refresh request fails.
        AppConfig.BASE_URL = server.server().baseUrl() + "none/";

        assertTrue(fra.refresh());
        ServerRule.idleUntil(() -> shownTip(fra) != null);

        assertTrue(shownTip(fra) != null);
        // After the failure the list is INVISIBLE and the tip is shown.
        assertEquals(View.INVISIBLE, fra.getListView().getVisibility());
    }
}
