/*
 * Checks that GoodThingAdapter in group mode rebuilds its entries on every setData. One product
 * stamped with the current time gives a count of 2, and a following empty load must bring the
 * count back to 0.
 */
package com.valrabex.bt.adapter.product;

import static org.junit.Assert.assertEquals;

import com.valrabex.bt.bean.product.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The product grid in group mode, given each load as a list page gives it (setData). */
@RunWith(RobolectricTestRunner.class)
public class GoodThingGroupsTest {

    @Test
    public void aLoadWithNoProductsLeavesNoHeadersOrRows() {
        Product product = new Product();
        product.setDateline(System.currentTimeMillis());
        GoodThingAdapter adapter = new GoodThingAdapter(5, true);
        adapter.setData(Arrays.asList(product));
        assertEquals(2, adapter.getCount());

        // An empty list, not null, is what a load with no products passes.
        adapter.setData(new ArrayList<Product>());
        assertEquals(0, adapter.getCount());
    }
}
