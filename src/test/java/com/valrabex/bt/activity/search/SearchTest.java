/*
 * Adds SearchMainTagFra to a plain activity with commitNow and records each selected word through
 * its listener. The test waits until the stub server's three hot words fill the word flow, checks
 * the first and third texts, and taps the middle word to see it handed to the listener.
 */
package com.valrabex.bt.activity.search;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;

/**
 * Searching: the tag page shows the server's hot words, and a tapped word becomes the search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theTagPageShowsTheHotWordsAndATappedWordIsSearched() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchMainTagFra fra = new SearchMainTagFra();
        List<String> searched = new ArrayList<>();
        // The listener is set before the fragment is added, so a selection made at any point is
        // appended to the list.
        fra.setSelectListener(searched::add);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();
        ViewGroup words = (ViewGroup) activity.findViewById(ViewIds.search_hot_flow);
        // The wait ends only when the flow holds exactly three words.
        ServerRule.idleUntil(() -> words.getChildCount() == 3);

        assertEquals("lamp", ((TextView) words.getChildAt(0)).getText().toString());
        assertEquals("blanket", ((TextView) words.getChildAt(2)).getText().toString());
        words.getChildAt(1).performClick();
        // The list's text form shows one selection, "cushion", which is the middle of the three
        // hot words.
        assertEquals("[cushion]", searched.toString());
    }
}
