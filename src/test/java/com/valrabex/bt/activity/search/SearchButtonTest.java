/*
 * Opens SearchMainAct through its start helper and installs a soft-input handler: the decor view
 * is 200 pixels high while the keyboard is open and MATCH_PARENT when it closes. For each keyword,
 * typeAndSearch opens the keyboard, types, runs pending main-thread work, taps the title's search
 * button and advances the clock 200 ms. The test waits for each keyword's product to be shown in
 * the results pager. It then checks that the first keyword's product is gone, that the 单品 tab is
 * current, and that the history holds both keywords with the newest first.
 */
package com.valrabex.bt.activity.search;

import static com.valrabex.bt.ViewTexts.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ServerRule;

/**
 * The search screen's search button: a typed keyword lists its products under 单品 and goes into
 * the history. The keyboard shrinks the screen while it is open, as a phone's does.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchButtonTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private SearchMainAct search;

    /**
     * findText may return null. isShown also needs every ancestor to be visible, so a title on a
     * hidden page or in a gone list does not count.
     */
    private static boolean shown(ViewPager results, String title) {
        TextView text = findText(results, title);
        return text != null && text.isShown();
    }

    private void typeAndSearch(String keyword) throws Exception {
        EditText field = search.searchBarHelper.getEditText();
        // Opening the keyboard runs the handler set in the test, so the search happens while the
        // screen is shrunk to 200 pixels.
        search.getSystemService(InputMethodManager.class).showSoftInput(field, 0);
        field.setText(keyword);
        // Idling here lets the main thread handle the new text before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // The first touchable view of the title bar is taken as the search button, so this depends
        // on the order of its views.
        search.getTitleView().getTouchables().get(0).performClick();
        // Moving the clock 200 ms lets work posted with a delay up to that long run before the
        // results are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void eachKeywordTypedAndSearchedListsItsProductsAndStaysInTheHistory() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchMainAct.start(host);
        search = Robolectric.buildActivity(SearchMainAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The handler is installed after setup, so only the showSoftInput calls made in
        // typeAndSearch resize the screen.
        shadowOf(search.getSystemService(InputMethodManager.class)).setSoftInputVisibilityHandler(open -> {
            search.getDecorView().getLayoutParams().height = open ? 200 : ViewGroup.LayoutParams.MATCH_PARENT;
            search.getDecorView().requestLayout();
        });
        ViewPager results = (ViewPager) search.findViewById(ViewIds.search_result_pager);

        typeAndSearch("cushion");
        ServerRule.idleUntil(() -> shown(results, "Linen cushion cover"));
        assertTrue(shown(results, "Linen cushion cover"));
        typeAndSearch("oak");
        ServerRule.idleUntil(() -> shown(results, "Oak bedside table"));
        assertTrue(shown(results, "Oak bedside table"));
        // After the second search, the first keyword's product must be nowhere in the pager, not
        // merely hidden.
        assertNull(findText(results, "Linen cushion cover"));
        assertEquals("单品", results.getAdapter().getPageTitle(results.getCurrentItem()));

        ViewGroup history = (ViewGroup) search.findViewById(ViewIds.search_history_flow);
        assertEquals(2, history.getChildCount());
        // The newer keyword comes first: "oak" at child 0, then "cushion".
        assertEquals("oak cushion", ((TextView) history.getChildAt(0)).getText() + " " + ((TextView) history.getChildAt(1)).getText());
    }
}
