/*
 * Opens the product page for p1 and waits for its like count. Tapping the count opens the likers
 * screen, whose first fragment holds the list. For each of the two rows, in server order, the test
 * checks the user's name, that the check toggle is gone, and that tapping the row starts
 * PersonalAct with that user's id.
 */
package com.valrabex.bt.activity.topic;

import static com.valrabex.bt.ViewTexts.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.product.ProductInfoAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * A product's likers (Lina and Bo like p1) are listed without a check toggle, and a tapped row
 * opens that user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductLikersTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void tappingALikerOpensTheLikersPage() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ProductInfoAct.start(launcher, "p1");
        Activity product = Robolectric.buildActivity(ProductInfoAct.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        TextView likes = (TextView) product.findViewById(ViewIds.likeCount);
        // The like count has text only once the product has loaded, and tapping it before then
        // could start nothing.
        ServerRule.idleUntil(() -> likes.length() > 0);
        likes.performClick();
        FragmentActivity likers = Robolectric.buildActivity(TopicInfoPeasonalLikeAct.class, shadowOf(product).getNextStartedActivity()).setup().get();
        // The first fragment of the likers screen is taken to be the list.
        TopicInfoPeasonalLikeAct.PeasonalLikeFragment list = (TopicInfoPeasonalLikeAct.PeasonalLikeFragment) likers.getSupportFragmentManager().getFragments().get(0);
        ServerRule.idleUntil(() -> list.adapter.getCount() == 2);

        // Each pair is a liker's name and user id, in the order the adapter lists them.
        String[][] users = {{"Lina", "101"}, {"Bo", "102"}};
        for (int i = 0; i < 2; i++) {
            // A null convertView makes the adapter build a new row for each index.
            View row = list.adapter.getView(i, null, list.getListView());
            assertNotNull(findText(row, users[i][0]));
            assertEquals(View.GONE, row.findViewById(ViewIds.tb_check).getVisibility());
            row.performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass reads only the
            // activity started by its own tap.
            Intent opened = shadowOf(likers).getNextStartedActivity();
            assertEquals(PersonalAct.class.getName(), opened.getComponent().getClassName());
            assertEquals(users[i][1], opened.getStringExtra("userId"));
        }
    }
}
