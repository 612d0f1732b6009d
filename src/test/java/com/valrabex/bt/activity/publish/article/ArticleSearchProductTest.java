/*
 * Drives the article editor's product search against the stub server. Typing into the brand field
 * fills the result list, and tapping the first brand row fills the brand field. The same list then
 * offers products, and tapping the first one fills the product field. Tapping the done text
 * finishes with the picked product as the result.
 */
package com.valrabex.bt.activity.publish.article;

import static com.valrabex.bt.ViewTexts.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * The article editor's product search: a found brand is picked, then one of its products, and
 * 完成 hands the product back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleSearchProductTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
    }

    /** Taps the row's item layout of the first result once the list shows one. */
    private static void pickFirst(ListView list, int itemLayout) throws Exception {
        // Waits for more than two adapter entries, then takes the first result at the index just
        // past the header views.
        ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        ListAdapter adapter = list.getAdapter();
        adapter.getView(list.getHeaderViewsCount(), null, list).findViewById(itemLayout).performClick();
    }

    @Test
    public void aFoundBrandAndProductArePicked() throws Exception {
        ArticleSearchProductAct act = Robolectric.buildActivity(ArticleSearchProductAct.class).setup().get();
        EditText brand = (EditText) act.findViewById(ViewIds.etBrand);
        EditText product = (EditText) act.findViewById(ViewIds.etProduct);
        ListView list = (ListView) act.findViewById(ViewIds.lvResult);

        // The brand field is focused before the text is typed, and the list is then expected to
        // show brand rows.
        brand.requestFocus();
        brand.setText("lum");
        pickFirst(list, ViewIds.brandItemLayout);
        assertEquals("Lumen", brand.getText().toString());

        // Once a brand is picked, the same list is expected to show products, so the same helper
        // taps the first product row.
        pickFirst(list, ViewIds.productItemLayout);
        assertEquals("Lumen reading lamp", product.getText().toString());

        // The done control is found by its text anywhere in the window, not by id.
        findText(act.getWindow().getDecorView(), "完成").performClick();
        Intent result = shadowOf(act).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The product comes back as an ArticleContentProduct under link_product, and p1 is the id
        // expected.
        assertEquals("p1", ((ArticleContentProduct) result.getSerializableExtra("link_product")).getProduct_id());
    }
}
