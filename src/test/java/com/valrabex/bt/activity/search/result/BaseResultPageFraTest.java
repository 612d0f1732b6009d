/*
 * ProductResultsFra is a small concrete BaseResultPageFra: it supplies a two-column product
 * adapter, attaches it to the list in initData, and builds the keyword search request for each
 * page. The test passes the keyword "lamp" as an argument, adds the fragment, and waits for the
 * first 20 products. It then asks for the next page and waits for 22 products, which the stub
 * server returns as its last page.
 */
package com.valrabex.bt.activity.search.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductDoubleColumnAdapter;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.search.SearchProduct;
import com.valrabex.lib.http.CacheEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ServerRule;

/**
 * A search result tab (BaseResultPageFra) shows the server's matches for its keyword, 20 a page,
 * and appends the next page when the list reaches its end.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseResultPageFraTest {

    /** The product tab's request and two-column list. */
    public static class ProductResultsFra extends BaseResultPageFra<List<SearchProduct>> {
        /**
         * The adapter is kept in a field so the test can read the loaded products and build rows
         * from it.
         */
        ProductDoubleColumnAdapter<SearchProduct> products;

        @Override
        protected ExAdapter createAdapter() {
            products = new ProductDoubleColumnAdapter<>(10);
            return products;
        }

        @Override
        protected void initData() {
            super.initData();
            getListView().setAdapter(products);
        }

        @Override
        protected CacheEntry createRequest(int pageNum, int pageSize) {
            // The page number and page size come from the base fragment, and the keyword comes
            // from its arguments.
            return new CacheEntry(ProductApi.searchProductsByKeyword(getSearchKey(), 0, pageNum, pageSize), SearchProduct.class);
        }

        /**
         * Item clicks are left empty because this test only checks loading.
         */
        @Override
        public void onItemClick(int position, View view) {
        }
    }

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The wait stops at count or more; the exact size is asserted afterwards, so an extra page
     * would still fail the test.
     */
    private static void waitForProducts(ProductResultsFra fra, int count) throws InterruptedException {
        ServerRule.idleUntil(() -> fra.products.getData().size() >= count);
    }

    @Test
    public void showsTheMatchesOfTheKeywordThenTheNextPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductResultsFra fra = new ProductResultsFra();
        Bundle args = new Bundle();
        // The keyword goes in under the argument key "searchKey".
        args.putString("searchKey", "lamp");
        fra.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();

        waitForProducts(fra, 20);
        assertEquals(20, fra.products.getData().size());
        // Twenty products make 10 rows, because each row of the two-column adapter holds two
        // products.
        assertEquals(10, fra.products.getCount());
        View firstRow = fra.products.getView(0, null, fra.getListView());
        assertEquals("Brass reading lamp", ((TextView) firstRow.findViewById(ViewIds.leftItem).findViewById(ViewIds.tvTitle)).getText().toString());
        // After a full first page of 20, the list still offers more.
        assertTrue(fra.getListView().isLoadMoreEnabled());

        assertTrue(fra.loadNextPage());
        waitForProducts(fra, 22);

        // The second page brings only 2 products, for 22 in all; index 21 is the last one, and a
        // page shorter than 20 turns load-more off.
        assertEquals(22, fra.products.getData().size());
        assertEquals("Paper lamp no. 19", fra.products.getItem(21).getTitle());
        assertFalse(fra.getListView().isLoadMoreEnabled());
    }
}
