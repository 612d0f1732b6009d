package com.valrabex.bt.activity.wish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * Another user's wish folders hold the folder of the news pictures he wants, which opens on them.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSimilarWishTest {

    /**
     * Supplies the signIn and idleUntil waits that the test uses.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * TextView whose text contains the given text, or null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Calls getView(i, null, list) so each row is inflated fresh. A row is found even when the
     * list has never been measured. Returns null when there is no adapter or no row matches.
     */
    private static View listed(ListView list, String text) {
        ListAdapter rows = list.getAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            View found = find(rows.getView(i, null, list), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Counts only the items that are PersonalLikeProduct, so items of any other type in the same
     * adapter do not count. A list without an adapter gives 0.
     */
    private static int pictures(ListView list) {
        int count = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            count += list.getAdapter().getItem(i) instanceof PersonalLikeProduct ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theWantedPicturesFolderOpensOnThePictures() throws Exception {
        server.signIn("101", "Lina", "token-101");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalWishAct.start(host, "102");
        PersonalWishAct wishes = Robolectric.buildActivity(PersonalWishAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ListView folders = ((BtHttpFrameXlvFragment) wishes.getSupportFragmentManager().getFragments().get(0)).getListView();
        // The folders arrive asynchronously, so the test pumps until the row exists and does not
        // read the list straight away.
        ServerRule.idleUntil(() -> listed(folders, "Pictures I want") != null);

        View folder = listed(folders, "Pictures I want");
        // The match is the text view inside the row. Climbing the parents stops at the first view
        // with a click listener, which is the one that opens the folder.
        while (!folder.hasOnClickListeners()) {
            folder = (View) folder.getParent();
        }
        folder.performClick();
        // Under Robolectric the click only records the started intent, so the next activity is
        // built by hand from that intent.
        PersonalSimilarWishAct similar = Robolectric.buildActivity(PersonalSimilarWishAct.class, shadowOf(wishes).getNextStartedActivity()).setup().get();
        ListView pictures = ((BtHttpFrameXlvFragment) similar.getSupportFragmentManager().getFragments().get(0)).getListView();
        // Waits until exactly one picture item has loaded before the header label is read.
        ServerRule.idleUntil(() -> pictures(pictures) == 1);
        assertEquals("收藏 1 个单品", ((TextView) listed(pictures, "收藏")).getText().toString());
    }
}
