package com.valrabex.bt.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Searching: the tag page shows the server's hot words, and a tapped word becomes the search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        BtApp.release();
        server = StubServer.start();
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        AppConfig.BASE_URL = baseUrl;
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTagPageShowsTheHotWordsAndATappedWordIsSearched() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchMainTagFra fra = new SearchMainTagFra();
        List<String> searched = new ArrayList<>();
        fra.setSelectListener(searched::add);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();
        ViewGroup words = (ViewGroup) activity.findViewById(ViewIds.search_hot_flow);
        waitFor(() -> words.getChildCount() == 3);

        assertEquals("lamp", ((TextView) words.getChildAt(0)).getText().toString());
        assertEquals("blanket", ((TextView) words.getChildAt(2)).getText().toString());
        words.getChildAt(1).performClick();
        assertEquals("[cushion]", searched.toString());
    }
}
