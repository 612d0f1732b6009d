/*
 * Drives the interest-category picker against the stub server. The activity is built with the
 * user's gender, birthday and earlier picks as intent extras. The test waits until the fragment
 * reports checked ids, taps commit, and then reads back what the server stored for user 101.
 */
package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.valrabex.bt.ViewIds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * Picking interest categories: the server's categories are shown with the user's earlier picks
 * checked, and confirming saves the picks, gender and birthday on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInterestCategoryActTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        // Runs before each test, after the rule has set up the stub server, so every request the
        // activity sends carries this user's token.
        server.signIn("101", null, "token-101");
    }

    @Test
    public void theEarlierPicksAreCheckedAndConfirmingSavesThem() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("gender", "2");
        intent.putExtra("birthday", "631152000");
        // The earlier picks travel as one comma-joined string, and getCheckedIds is expected to
        // return that same form.
        intent.putExtra("ids", "2,5");
        intent.putExtra("isEditModel", true);
        PersonalInterestCategoryAct act = Robolectric.buildActivity(PersonalInterestCategoryAct.class, intent).setup().get();
        PersonalInterestCategoryFra fra = (PersonalInterestCategoryFra) act.getCurrentFragment();
        ListView list = (ListView) act.findViewById(ViewIds.lvCategory);
        // Categories and checks arrive asynchronously, so the test idles until some check appears
        // instead of asserting right after setup.
        ServerRule.idleUntil(() -> !fra.getCheckedIds().isEmpty());

        assertEquals("2,5", fra.getCheckedIds());
        // Header and footer rows are subtracted so that only category rows count; a result of two
        // means the server's two categories are listed.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        act.findViewById(ViewIds.tvCommit).performClick();
        // Saving runs a request first, so the test waits for the activity to finish before
        // checking the result code and the stored fields.
        ServerRule.idleUntil(act::isFinishing);

        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("2,5", server.state().person("101").getString("hobby"));
        assertEquals("2", server.state().person("101").getString("gender"));
        assertEquals("631152000", server.state().person("101").getString("birth"));
    }
}
