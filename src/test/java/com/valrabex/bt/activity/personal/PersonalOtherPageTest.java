package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.ViewTexts.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valrabex.bt.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * Another user's page: his follows and fans counts each show with their word and open their
 * lists; the own page's 礼品兑换 is not there.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalOtherPageTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void followsAndFansShowWithTheirWordsAndOpenTheirLists() throws Exception {
        // Signed in as 102 while viewing 101, so this is someone else's page.
        server.signIn("102", "Bo", "token-102");
        PersonalAct act = Robolectric.buildActivity(PersonalAct.class, new Intent().putExtra("userId", "101")).setup().get();
        // The fans layout can exist before the data arrive; waiting for the "25" count text shows
        // the server's counts are bound.
        ServerRule.idleUntil(() -> act.findViewById(ViewIds.fans_layout) != null
                && findText(act.findViewById(ViewIds.fans_layout), "25") != null);
        View follows = act.findViewById(ViewIds.follow_layout);
        View fans = act.findViewById(ViewIds.fans_layout);
        // Waits for layout so both views are measured before the checks that they are shown.
        ServerRule.idleUntil(() -> follows.getHeight() > 0 && fans.getHeight() > 0);

        assertTrue(findText(follows, "3").isShown() && findText(follows, "关注").isShown());
        assertTrue(findText(fans, "粉丝").isShown());
        // The gift exchange entry belongs only to the user's own page.
        assertFalse(act.findViewById(ViewIds.giftMallItem).isShown());

        // getNextStartedActivity consumes the intent it returns, so each check sees only the start
        // caused by the tap just before it.
        follows.performClick();
        assertEquals(PersonalFollowAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        fans.performClick();
        assertEquals(PersonalFansAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
