/*
 * Walks from the search screen's category list to a subclass page and checks the products it
 * lists, first unfiltered and then after a class is tapped. withText finds labels in a view tree,
 * productList finds the product list fragment however deeply it is nested, and titles reads the
 * adapter's products in order; the waits and assertions are built from these three helpers. The
 * second test starts the subclass page directly and checks how the fragment treats a null answer.
 */
package com.valrabex.bt.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.Product;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;

/**
 * The product categories of the search screen: a group's subclasses, and a subclass's page with
 * its products, all of them or those of one class.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCategoryTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Depth-first search for the first TextView whose whole text equals text exactly; returns null
     * when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches the given fragments and, recursively, each one's child fragments, returning the
     * first product list fragment found. Null entries in a manager's list are skipped, and a match
     * inside a child is searched for twice, once to test and once to return it.
     */
    private static ProductCategoryDetailProductListFra productList(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ProductCategoryDetailProductListFra) {
                return (ProductCategoryDetailProductListFra) fragment;
            } else if (fragment != null && productList(fragment.getChildFragmentManager().getFragments()) != null) {
                return productList(fragment.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /**
     * Keeps the adapter's order, so the string comparisons below check order as well as content.
     */
    private static List<String> titles(ProductCategoryDetailProductListFra fra) {
        List<String> titles = new ArrayList<>();
        for (Product product : fra.getDcProductAdapter().getData()) {
            titles.add(product.getTitle());
        }
        return titles;
    }

    @Test
    public void aSubclassOfTheSearchCategoriesListsItsProductsAndThoseOfAClass() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchMainAct.start(host);
        SearchMainAct search = Robolectric.buildActivity(SearchMainAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ListView children = (ListView) search.findViewById(ViewIds.childListView);
        // getView with a null convertView inflates row 1 afresh on each call, so the check sees
        // the current adapter data and not a stale row.
        ServerRule.idleUntil(() -> withText(children.getAdapter().getView(1, null, children), "Bedroom") != null);

        // Row 1 must be Bedroom, and its cellMiddle view is the one clicked to open the subclass
        // page.
        View bedroom = children.getAdapter().getView(1, null, children).findViewById(ViewIds.cellMiddle);
        assertEquals("Bedroom", ((TextView) bedroom.findViewById(ViewIds.nameText)).getText().toString());
        bedroom.performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        ProductCategoryDetailAct detail = Robolectric.buildActivity(ProductCategoryDetailAct.class, started).setup().get();
        // Both the fragment and its three products load after the page starts, so the wait covers
        // each of them.
        ServerRule.idleUntil(() -> productList(detail.getSupportFragmentManager().getFragments()) != null
                && titles(productList(detail.getSupportFragmentManager().getFragments())).size() == 3);
        ProductCategoryDetailProductListFra products = productList(detail.getSupportFragmentManager().getFragments());
        assertEquals("[Linen cushion cover, Wool throw blanket, Oak bedside table]", titles(products).toString());

        // products still refers to the same fragment, whose adapter data is replaced once the
        // Furniture filter is answered, dropping the list from three titles to one.
        withText(detail.getWindow().getDecorView(), "Furniture").performClick();
        ServerRule.idleUntil(() -> titles(products).size() == 1);
        assertEquals("[Oak bedside table]", titles(products).toString());
    }

    /** A subclass answer whose data is null is refused instead of crashing the page. */
    @Test
    public void aSubclassAnswerWithoutDataIsRefused() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starts the page for subclass "12", named Bedroom, without going through the search
        // screen.
        ProductCategoryDetailAct.start(host, "12", "Bedroom");
        ProductCategoryDetailAct detail = Robolectric.buildActivity(ProductCategoryDetailAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ServerRule.idleUntil(() -> productList(detail.getSupportFragmentManager().getFragments()) != null);

        // isValidData must return false for a null answer rather than throw.
        assertFalse(((ProductCategoryDetailFra) detail.getCurrentFragment()).isValidData(null));
    }
}
