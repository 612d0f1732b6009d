/*
 * Opens brand product pages from a bare host activity through BrandProductDetailAct.startWithTrace
 * or start, and builds each page from the intent that was recorded. Page content comes from the
 * stub server, so each test polls with ServerRule.idleUntil until a view shows text before it
 * acts. Likes are checked on both sides: on the server, wish folder 0 of user 101 and the
 * product's like count; on the page, the selected label and the count text. Product p2 starts at 5
 * likes, the count the untouched first page still shows in the second test.
 */
package com.valrabex.bt.activity.product;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.PostListForBrandProductAct;
import com.valrabex.bt.activity.community.post.PostListForBrandProductFra;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.product.BrandProductDetailItemTitle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * A brand product's page shows the product the server holds under its brand, and its bar's like
 * puts the product into the user's wish folder on the server; its users' posts title opens the
 * posts that link the product.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandProductDetailActTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsTheBrandProductAndItsLikeReachesTheServer() throws Exception {
        server.signIn("101", "Lina", "token-101");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BrandProductDetailAct.startWithTrace(host, "p2", "tp2");
        Intent intent = shadowOf(host).getNextStartedActivity();
        BrandProductDetailAct page = Robolectric.buildActivity(BrandProductDetailAct.class, intent).setup().get();
        TextView title = (TextView) page.findViewById(ViewIds.title);
        // The title stays empty until the server's answer is bound, so a non-empty title marks the
        // page as loaded.
        ServerRule.idleUntil(() -> title.getText().length() > 0);
        assertEquals("Lumen Folding desk lamp", title.getText().toString());

        page.findViewById(ViewIds.like_view).performClick();
        // Waits for the like to reach folder 0 on the server, then idles the main looper once more
        // so the page's update from the answer runs before its views are read.
        ServerRule.idleUntil(() -> server.state().boxProductIds("101", "0").contains("p2"));
        shadowOf(getMainLooper()).idle();

        assertEquals("p2", server.state().boxProductIds("101", "0").getString(0));
        // One like moves p2 from 5 to 6 on the server, and the page's count text follows as 6人喜欢.
        assertEquals("6", server.state().shopProduct("p2").getString("likes"));
        assertTrue(page.findViewById(ViewIds.popupCheckLabel).isSelected());
        assertEquals("6人喜欢", ((TextView) page.findViewById(ViewIds.likesText)).getText().toString());
    }

    /** A like given on another product's page, opened over this one, leaves this page's like and count as they were. */
    @Test
    public void aLikeOnAnotherProductsPageLeavesThisPagesLike() throws Exception {
        server.signIn("101", "Lina", "token-101");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BrandProductDetailAct.startWithTrace(host, "p2", "tp2");
        BrandProductDetailAct first = Robolectric.buildActivity(BrandProductDetailAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView likes = (TextView) first.findViewById(ViewIds.likesText);
        ServerRule.idleUntil(() -> likes.getText().length() > 0);
        // The second page is started from the first, so both pages exist while the like is given
        // on the second.
        BrandProductDetailAct.start(first, "p3");
        BrandProductDetailAct second = Robolectric.buildActivity(BrandProductDetailAct.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ServerRule.idleUntil(() -> ((TextView) second.findViewById(ViewIds.likesText)).getText().length() > 0);

        second.findViewById(ViewIds.like_view).performClick();
        ServerRule.idleUntil(() -> server.state().boxProductIds("101", "0").contains("p3"));
        shadowOf(getMainLooper()).idle();

        assertTrue(second.findViewById(ViewIds.popupCheckLabel).isSelected());
        // The first page's label and its count of 5 must stay as they were, even though p3's like
        // ran on a page of the same class.
        assertFalse(first.findViewById(ViewIds.popupCheckLabel).isSelected());
        assertEquals("5人喜欢", likes.getText().toString());
    }

    @Test
    public void thePostsLinkingTheProductOpenFromItsPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BrandProductDetailAct.startWithTrace(host, "p2", "tp2");
        BrandProductDetailAct page = Robolectric.buildActivity(BrandProductDetailAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ListView list = (ListView) page.findViewById(ViewIds.list_view);
        // Waits until the list's adapter holds a title row.
        ServerRule.idleUntil(() -> title(list) != null);
        // The number in brackets is the count of posts that link p2; the list opened from this
        // title holds that one post, p12.
        assertEquals("用户晒单  (1)", ((TextView) title(list).findViewById(ViewIds.title_text)).getText().toString());

        title(list).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        PostListForBrandProductAct posts = Robolectric.buildActivity(PostListForBrandProductAct.class, opened).setup().get();
        PostListForBrandProductFra fra = (PostListForBrandProductFra) posts.getCurrentFragment();
        // Waits until the opened fragment's adapter exists and holds exactly one post.
        ServerRule.idleUntil(() -> fra.getListAdapter() != null && fra.getListAdapter().getCount() == 1);
        assertEquals("p12", ((PostInfo) fra.getListAdapter().getItem(0)).getId());
    }

    /**
     * Scans the adapter in order for the first BrandProductDetailItemTitle and returns a fresh row
     * view built for it, not the one on screen. It returns null while there is no adapter or no
     * title row.
     */
    private static View title(ListView list) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof BrandProductDetailItemTitle) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }
}
