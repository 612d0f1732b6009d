/*
 * Runs the home tab against the stub server in a bare FragmentActivity. startHome adds HomeFra
 * synchronously. The helpers find a category's page fragment through the pager's
 * HomeTopicListPageAdapter and wait until that page holds enough rows. The tests cover the first
 * category's paging and read marks, refusal of empty data, the banner's article, another
 * category's list and the night switch. The theme manager is set back to day after each test
 * because its state outlives a test.
 */
package com.valrabex.bt.activity.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ThemeStyles;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.main.HomeTopicListPageAdapter;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.theme.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

/**
 * The home tab: the stub server's feed in the first category with its next page on load-more,
 * another category's own list, the banner opening its topic's article, the read marks from the
 * topic database, and the day/night switch re-theming the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFraTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        // User 101, with no nickname; the first test records its read mark for this same id.
        server.signIn("101", null, "token-101");
    }

    @After
    public void dayMode() {
        // ThemeManager is one shared instance, so night mode set by the switch test would leak
        // into the next test without this.
        ThemeManager.getInstance().setNightMode(false);
    }

    private static HomeFra startHome() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup creates the views, since the views take their attributes
        // from it.
        controller.get().setTheme(ThemeStyles.THEME_B_DAY);
        FragmentActivity activity = controller.setup().get();
        HomeFra fra = HomeFra.newInstance(activity);
        // commitNow attaches the fragment at once, so its views exist when startHome returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();
        return fra;
    }

    private static HomePageTopicMultiFra page(HomeFra fra, int position) {
        ViewPager pager = (ViewPager) fra.getDecorView().findViewById(ViewIds.viewPager);
        return (HomePageTopicMultiFra) ((HomeTopicListPageAdapter) pager.getAdapter()).getPageFragment(pager, position);
    }

    private static HomePageTopicMultiFra waitForPage(HomeFra fra, int position, int rows) throws InterruptedException {
        // The pager must hold more than position pages before that page exists, and then the
        // page's list must reach the given row count. For example, waitForPage(fra, 0, 20) waits
        // for a full first page.
        ServerRule.idleUntil(() -> ((ViewPager) fra.getDecorView().findViewById(ViewIds.viewPager)).getAdapter().getCount() > position
                && page(fra, position).getListAdapter() != null && page(fra, position).getListAdapter().getCount() >= rows);
        return page(fra, position);
    }

    private static String title(HomePageTopicMultiFra page, int row) {
        return ((Topic) page.getListAdapter().getItem(row)).getTitle();
    }

    @Test
    public void theFirstCategoryShowsTheFeedAndPagesOnLoadMore() throws Exception {
        // Recorded before the screen starts, so the read mark is already in the database when the
        // feed loads.
        BtApp.getDatabaseHelper().recordTopic("101", "7");
        HomeFra fra = startHome();

        HomePageTopicMultiFra first = waitForPage(fra, 0, 20);

        assertEquals(20, first.getListAdapter().getCount());
        assertEquals("Lamps for reading in bed", title(first, 0));
        assertTrue(((Topic) first.getListAdapter().getItem(1)).isLocalRead());
        assertFalse(((Topic) first.getListAdapter().getItem(0)).isLocalRead());
        assertTrue(first.getListView().isLoadMoreEnabled());

        // The next page brings 4 rows, taking the count from 20 to 24.
        assertTrue(first.loadNextPage());
        waitForPage(fra, 0, 24);

        assertEquals(24, first.getListAdapter().getCount());
        // getPageNum counts from 0, so 1 means the second page is loaded.
        assertEquals(1, first.getPageNum());
        // The 4-row page falls short of the 20 in a full page, so load more turns off.
        assertFalse(first.getListView().isLoadMoreEnabled());
    }

    /** A home answer whose data is null is refused, and the page keeps the tabs it shows. */
    @Test
    public void aHomeAnswerWithoutDataIsRefused() throws Exception {
        HomeFra fra = startHome();
        waitForPage(fra, 0, 20);

        // After a good load, a null answer is refused, and the pager keeps its 3 category pages.
        assertFalse(fra.isValidData(null));
        assertEquals(3, ((ViewPager) fra.getDecorView().findViewById(ViewIds.viewPager)).getAdapter().getCount());
    }

    private static WebView webView(View view) {
        // Depth first: a view's children are searched before the view itself, and the first
        // WebView found is returned. For a view that is not a group, the loop stops at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    @Test
    public void theBannerOpensItsTopicsArticle() throws Exception {
        HomeFra fra = startHome();
        ViewPager banner = (ViewPager) fra.getDecorView().findViewById(ViewIds.vp_banner);
        // The banner is ready once its first child view exists.
        ServerRule.idleUntil(() -> banner.getChildCount() > 0);

        // The click's intent is caught and used to build the topic page by hand.
        banner.getChildAt(0).performClick();
        Intent opened = shadowOf(fra.getActivity()).getNextStartedActivity();
        TopicDetailAct topic = Robolectric.buildActivity(TopicDetailAct.class, opened).setup().get();
        ServerRule.idleUntil(() -> webView(topic.getWindow().getDecorView()) != null
                && shadowOf(webView(topic.getWindow().getDecorView())).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView(topic.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data.contains("<h1>Lamps for reading in bed</h1>"));
    }

    @Test
    public void anotherCategoryShowsItsOwnList() throws Exception {
        HomeFra fra = startHome();
        waitForPage(fra, 0, 20);

        ((ViewPager) fra.getDecorView().findViewById(ViewIds.viewPager)).setCurrentItem(2, false);
        // The switch to page 2 skips the animation, and that page then loads its own list.
        HomePageTopicMultiFra hot = waitForPage(fra, 2, 20);

        assertEquals(20, hot.getListAdapter().getCount());
        assertEquals("How we store winter coats", title(hot, 0));
        assertEquals("Video: a five-minute shelf fix", title(hot, 1));
    }

    @Test
    public void theNightSwitchReThemesTheHomeScreen() throws Exception {
        HomeFra fra = startHome();
        waitForPage(fra, 0, 20);
        ViewGroup decor = fra.getDecorView();
        ImageView nightSwitch = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            // The loop keeps the last ImageView among the decor's direct children, which is taken
            // as the switch.
            if (decor.getChildAt(i) instanceof ImageView) {
                nightSwitch = (ImageView) decor.getChildAt(i);
            }
        }

        nightSwitch.performClick();
        // Idling the main looper runs the work the click posted, so the new theme is applied
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ThemeManager.getInstance().initIfNeeded());
        int night = fra.getResources().getColor(com.valrabex.bt.R.color.night_backgroundColor);
        // The decor's background becomes the night background color as a plain ColorDrawable.
        assertEquals(night, ((ColorDrawable) decor.getBackground()).getColor());
        // At night, the window's decor view gets a foreground drawable.
        assertNotNull(fra.getActivity().getWindow().getDecorView().getForeground());
        assertEquals(View.VISIBLE, nightSwitch.getVisibility());
    }
}
