/*
 * Opens the personal tab in MainAct on a 1200dp-tall screen, signed in, and waits until the rows
 * are laid out. It checks two row labels, that the liked-products row stays under 100dp and the
 * posts row reaches at least 48dp, then clicks the liked row and checks that it starts
 * PersonalWishAct.
 */
package com.valrabex.bt.activity.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.wish.PersonalWishAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ServerRule;

/**
 * The personal tab's rows each show a word and take a row's height (on a screen tall enough for
 * the page), so the rows after them stay on the page; the liked-products row opens the liked products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PersonalRowsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void rowsShowTheirWordsAndTheLikedRowOpensTheLikedProducts() throws Exception {
        server.signIn("101", "Lina", "token-101");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.personalTab).performClick();
        ServerRule.idleUntil(() -> main.findViewById(ViewIds.collect_product) != null);
        View liked = main.findViewById(ViewIds.collect_product);
        View posts = main.findViewById(ViewIds.user_posts);
        // The view exists before layout; waiting for a height above zero makes the size checks
        // read measured values.
        ServerRule.idleUntil(() -> posts.getHeight() > 0);

        assertEquals("喜欢的商品", ((TextView) liked).getText().toString());
        assertEquals("礼品兑换", ((TextView) main.findViewById(ViewIds.giftMallItem)).getText().toString());
        // Heights are in pixels, so the dp bounds are scaled by density, e.g. 48dp at density 2.0
        // is 96 px.
        float density = main.getResources().getDisplayMetrics().density;
        assertTrue(liked.getHeight() < 100 * density);
        assertTrue(posts.getHeight() >= 48 * density);

        liked.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalWishAct.class.getName(), opened.getComponent().getClassName());
    }
}
