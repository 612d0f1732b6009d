/*
 * Covers writing and praising comments on product p1's page against the stub server. Each test
 * signs in, opens the page through ProductInfoAct.start, and waits until a known comment appears
 * in the fragment's list. Comments are located by searching the views of freshly built adapter
 * rows for their text. The writing test replays the editor's activity result into the page by
 * hand.
 */
package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ServerRule;

/**
 * A comment written on a product's page is stored on the server and shows among the product's
 * comments; a praised comment counts one more, on the page and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCommentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Searches the view tree depth-first for any TextView whose text contains the given string.
     * For a view that is not a group, the loop ends at once because the instanceof test fails.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds each adapter row fresh and returns the first row that shows the text. It returns null
     * when the adapter is missing or no row matches.
     */
    private static View row(ProductInfoFra fra, String text) {
        ListAdapter rows = fra.getListView().getAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            View row = rows.getView(i, null, fra.getListView());
            if (shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    private static boolean listed(ProductInfoFra fra, String text) {
        return row(fra, text) != null;
    }

    /** Lina opens product p1's page from another screen, as the app starts it, once its comments show. */
    private ProductInfoAct openProductPage() throws Exception {
        server.signIn("101", "Lina", "token-101");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductInfoAct.start(host, "p1");
        ProductInfoAct page = Robolectric.buildActivity(ProductInfoAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ProductInfoFra fra = (ProductInfoFra) page.getSupportFragmentManager().getFragments().get(0);
        // Waiting for a comment known to be on the server ensures the first batch of comments has
        // arrived before either test acts.
        ServerRule.idleUntil(() -> listed(fra, "Bright enough for long reading."));
        return page;
    }

    @Test
    public void aCommentWrittenOnAProductIsStoredAndShown() throws Exception {
        ProductInfoAct page = openProductPage();
        ProductInfoFra fra = (ProductInfoFra) page.getSupportFragmentManager().getFragments().get(0);

        page.findViewById(ViewIds.COMMENT_BUTTON).performClick();
        // The editor is started for a result, so that result is delivered by hand further down.
        ShadowActivity.IntentForResult editing = shadowOf(page).getNextStartedActivityForResult();
        ProductCommentEditAct editor = Robolectric.buildActivity(ProductCommentEditAct.class, editing.intent).setup().get();
        editor.editText.setText("Does it dim?");
        editor.titleActions.getMessageText().performClick();
        // Sending is asynchronous, and the editor finishes only once it has been sent.
        ServerRule.idleUntil(editor::isFinishing);

        JSONArray comments = server.state().productComments("p1");
        JSONObject stored = comments.getJSONObject(comments.size() - 1);
        // The stored text is read from the conent field, and the last stored comment is the new
        // one.
        assertEquals("Does it dim?", stored.getString("conent"));
        assertEquals("101", stored.getString("user_id"));
        ShadowActivity shadowEditor = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadowEditor.getResultCode());
        // Robolectric does not pass the editor's result back on its own. receiveResult hands the
        // code and intent to the product page, after which the new comment is expected in its
        // list.
        shadowOf(page).receiveResult(editing.intent, shadowEditor.getResultCode(), shadowEditor.getResultIntent());
        assertTrue(listed(fra, "Does it dim?"));
    }

    @Test
    public void aPraisedCommentCountsOneMore() throws Exception {
        ProductInfoAct page = openProductPage();
        ProductInfoFra fra = (ProductInfoFra) page.getSupportFragmentManager().getFragments().get(0);

        // The praise button is looked up inside the row of the known comment, and its count view
        // inside the button itself.
        View praise = row(fra, "Bright enough for long reading.").findViewById(ViewIds.PRAISE_BUTTON);
        praise.performClick();
        TextView count = (TextView) praise.findViewById(ViewIds.commentPraiseCount);
        // A praise counts one more, so the wait ends when the page shows 4. The server's first
        // comment is then expected to hold the same count.
        ServerRule.idleUntil(() -> "4".contentEquals(count.getText()));

        assertEquals("4", server.state().productComments("p1").getJSONObject(0).getString("praise"));
    }
}
