/*
 * Exercises the link picker in two separate steps. First, ProductLinkActivity is built with a
 * searchKey extra, and a shop tap is expected to start ProductLinkWebActivity with a search URL
 * for that key. Second, ProductLinkWebActivity is built directly, and a JSON result fed to its
 * script handler is expected to show the add bar and push the web view up. No stub server rule is
 * used.
 */
package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Adding a product link from a photo tag: the tag's text fills the link field, and a tapped shop
 * opens its search for that text, where a product the page finds brings up the bar that adds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductLinkActivityTest {

    @After
    public void release() {
        // Calls BtApp.release after every test, whatever its outcome.
        BtApp.release();
    }

    @Test
    public void aTappedShopSearchesItForTheTagsText() {
        ProductLinkActivity act = Robolectric.buildActivity(ProductLinkActivity.class, new Intent().putExtra("searchKey", "lamp")).setup().get();
        assertEquals("lamp", ((EditText) act.findViewById(ViewIds.et_link)).getText().toString());

        act.findViewById(ViewIds.ll_tmall).performClick();
        // Idles the main looper for up to a second so that any work posted by the tap runs before
        // the started intent is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductLinkWebActivity.class.getName(), opened.getComponent().getClassName());
        // The key becomes the q parameter of the shop's search URL, and platformType 2 identifies
        // this shop.
        assertEquals("https://s.m.tmall.com/m/search.htm?q=lamp", opened.getStringExtra("url"));
        assertEquals("2", opened.getStringExtra("platformType"));
    }

    @Test
    public void aProductFoundOnTheShopPageShowsTheAddBarAboveThePage() {
        ProductLinkWebActivity web = Robolectric.buildActivity(ProductLinkWebActivity.class, new Intent()
                .putExtra("url", "https://s.m.tmall.com/m/search.htm?q=lamp").putExtra("keyword", "lamp")
                .putExtra("platformType", "2")).setup().get();
        View bar = web.findViewById(ViewIds.fl_find_div);
        // The add bar starts out invisible, before any product is reported.
        assertEquals(View.INVISIBLE, bar.getVisibility());

        // In this payload, status 1 comes with the found product's picture, price and link.
        web.new AndroidHandler().callbackResult(
                "{\"status\":\"1\",\"data\":{\"pic\":\"p.jpg\",\"price\":\"59.00\",\"url\":\"https://detail.tmall.com/1\"}}");
        // Drains the main looper so that any UI update the callback posted has run.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, bar.getVisibility());
        // A positive bottom margin on the web view's container shows that the page moved up to
        // make room for the bar.
        assertTrue(((ViewGroup.MarginLayoutParams) web.findViewById(ViewIds.fl_webview_div).getLayoutParams()).bottomMargin > 0);
    }
}
