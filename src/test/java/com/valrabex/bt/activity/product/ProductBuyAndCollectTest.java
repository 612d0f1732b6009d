/*
 * Covers two product flows. In buying, showProductDetail falls back to starting
 * ProductBuyActivity, whose web view loads the product URL while the visit is counted on the stub
 * server. In collecting, ProductWishDialogAct lists the user's folders, and a tapped folder files
 * the product on the server and closes the dialog. Each test builds a bare FragmentActivity as the
 * caller, catches the intent it starts, and builds the target activity from that intent.
 */
package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.helper.AliTradeUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * Buying a product opens the app's own web page of the shop when the Taobao trade stand-in does
 * not take the purchase; collecting a product puts it into the wish folder picked, on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductBuyAndCollectTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
    }

    /**
     * Builds a product with a fixed title and platform "1"; only the id, item id and URL differ
     * between tests.
     */
    private static Product product(String id, String itemId, String url) {
        Product product = new Product();
        product.setId(id);
        product.setItem_id(itemId);
        product.setPlatform("1");
        product.setUrl(url);
        product.setTitle("Brass reading lamp");
        return product;
    }

    @Test
    public void buyingFallsBackToTheShopPageAndCountsTheVisit() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AliTradeUtil.showProductDetail(activity, product("p1", "5200001", "https://item.shop.example/p1.html"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The fallback is recognised by the class name of the started component.
        assertEquals(ProductBuyActivity.class.getName(), started.getComponent().getClassName());
        ProductBuyActivity page = Robolectric.buildActivity(ProductBuyActivity.class, started).setup().get();
        WebView webView = (WebView) page.findViewById(ViewIds.web_view);
        assertEquals("https://item.shop.example/p1.html", shadowOf(webView).getLastLoadedUrl());
        // The page's title view is expected to show the product title carried in the intent.
        assertEquals("Brass reading lamp", page.titleView.getText().toString());
        // The visit is reported asynchronously, so the test waits for p1's shop_visits on the
        // server to reach 1.
        ServerRule.idleUntil(() -> server.state().shopProduct("p1").getIntValue("shop_visits") == 1);
        assertEquals(1, server.state().shopProduct("p1").getIntValue("shop_visits"));
    }

    @Test
    public void collectingPutsTheProductIntoTheFolderPicked() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The item id and URL are left empty for the collect flow, and the product is marked as
        // liked.
        Product liked = product("p4", "", "");
        liked.setIslike(true);
        ProductWishDialogAct.startWithProduct(host, "2", new Folder(), liked);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ProductWishDialogAct dialog = Robolectric.buildActivity(ProductWishDialogAct.class, intent).setup().get();
        ListView folders = (ListView) dialog.findViewById(ViewIds.folderList);
        // The folder list fills from the server. The test waits for exactly two rows; the second
        // row, at index 1, is expected to be Bedroom.
        ServerRule.idleUntil(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 2);

        View bedroom = folders.getAdapter().getView(1, null, folders);
        assertEquals("Bedroom", ((TextView) bedroom.findViewById(ViewIds.tv_title)).getText().toString());
        bedroom.performClick();
        // The test expects the Bedroom folder to be box 12 of user 101 and waits until that box
        // holds p4.
        ServerRule.idleUntil(() -> server.state().boxProductIds("101", "12").contains("p4"));

        assertEquals("p4", server.state().boxProductIds("101", "12").getString(0));
        // Box 0 must not contain p4, which shows that the product went only into the folder
        // picked.
        assertFalse(server.state().boxProductIds("101", "0").contains("p4"));
        assertTrue(dialog.isFinishing());
    }
}
