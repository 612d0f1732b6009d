package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.helper.AliTradeUtil;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Buying a product opens the app's own web page of the shop when the Taobao trade stand-in does
 * not take the purchase; collecting a product puts it into the wish folder picked, on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductBuyAndCollectTest {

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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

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
        assertEquals(ProductBuyActivity.class.getName(), started.getComponent().getClassName());
        ProductBuyActivity page = Robolectric.buildActivity(ProductBuyActivity.class, started).setup().get();
        WebView webView = (WebView) page.findViewById(ViewIds.web_view);
        assertEquals("https://item.shop.example/p1.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Brass reading lamp", page.titleView.getText().toString());
        waitFor(() -> server.state().shopProduct("p1").getIntValue("shop_visits") == 1);
        assertEquals(1, server.state().shopProduct("p1").getIntValue("shop_visits"));
    }

    @Test
    public void collectingPutsTheProductIntoTheFolderPicked() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Product liked = product("p4", "", "");
        liked.setIslike(true);
        ProductWishDialogAct.startWithProduct(host, "2", new Folder(), liked);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ProductWishDialogAct dialog = Robolectric.buildActivity(ProductWishDialogAct.class, intent).setup().get();
        ListView folders = (ListView) dialog.findViewById(ViewIds.folderList);
        waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 2);

        View bedroom = folders.getAdapter().getView(1, null, folders);
        assertEquals("Bedroom", ((TextView) bedroom.findViewById(ViewIds.tv_title)).getText().toString());
        bedroom.performClick();
        waitFor(() -> server.state().boxProductIds("101", "12").contains("p4"));

        assertEquals("p4", server.state().boxProductIds("101", "12").getString(0));
        assertFalse(server.state().boxProductIds("101", "0").contains("p4"));
        assertTrue(dialog.isFinishing());
    }
}
