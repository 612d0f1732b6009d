/*
 * Drives another user's personal page against the stub server, signed in as a different user in
 * each test. The first test waits for the page's user data to arrive, checks the follows and fans
 * blocks and that the gift item is hidden, then checks which list each block opens. The second
 * test makes a change in a fans list opened from this page and checks that the page's own follow
 * icon keeps its state.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.ViewTexts.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.fragment.personal.PersonalFra;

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

    /**
     * Gives each test its own stub server state and the signIn call that picks the viewing user.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void followsAndFansShowWithTheirWordsAndOpenTheirLists() throws Exception {
        server.signIn("102", "Bo", "token-102");
        PersonalAct act = Robolectric.buildActivity(PersonalAct.class, new Intent().putExtra("userId", "101")).setup().get();
        // The text "25" inside the fans block shows that the server's answer for user 101 has been
        // bound; the layout itself can exist before that happens.
        ServerRule.idleUntil(() -> act.findViewById(ViewIds.fans_layout) != null
                && findText(act.findViewById(ViewIds.fans_layout), "25") != null);
        View follows = act.findViewById(ViewIds.follow_layout);
        View fans = act.findViewById(ViewIds.fans_layout);
        // Waits for a layout pass to give both blocks a size before their texts are checked with
        // isShown.
        ServerRule.idleUntil(() -> follows.getHeight() > 0 && fans.getHeight() > 0);

        assertTrue(findText(follows, "3").isShown() && findText(follows, "关注").isShown());
        assertTrue(findText(fans, "粉丝").isShown());
        assertFalse(act.findViewById(ViewIds.giftMallItem).isShown());

        // getNextStartedActivity pops the newest started intent, so each assertion sees only the
        // intent from the click just before it.
        follows.performClick();
        assertEquals(PersonalFollowAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        fans.performClick();
        assertEquals(PersonalFansAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** Unfollowing Mia in Bo's fans list leaves Bo's page showing Bo as followed. */
    @Test
    public void unfollowingAnotherUserLeavesThisPagesFollowButton() throws Exception {
        server.signIn("101", "Lina", "token-101");
        PersonalAct act = Robolectric.buildActivity(PersonalAct.class, new Intent().putExtra("userId", "102")).setup().get();
        PersonalFra page = (PersonalFra) act.getSupportFragmentManager().getFragments().get(0);
        ImageView follow = page.getTitleView().findViewById(ViewIds.follow);
        // Waits for the server's follow state to reach the title icon before the fans list is
        // opened, so the check at the end compares against a loaded state.
        ServerRule.idleUntil(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == DrawableIds.STATUS_ICON_1);
        assertEquals(DrawableIds.STATUS_ICON_1, shadowOf(follow.getDrawable()).getCreatedFromResId());

        act.findViewById(ViewIds.fans_layout).performClick();
        PersonalFansAct fansAct = Robolectric.buildActivity(PersonalFansAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
        View fansRoot = fansAct.getWindow().getDecorView();
        ServerRule.idleUntil(() -> findText(fansRoot, "Mia") != null);
        // Mia's follow icon is found through the row that holds her name, because every row in the
        // list carries an icon with the same id.
        ImageView miaIcon = ((ViewGroup) findText(fansRoot, "Mia").getParent()).findViewById(ViewIds.followIcon);
        miaIcon.performClick();
        ServerRule.idleUntil(() -> shadowOf(miaIcon.getDrawable()).getCreatedFromResId() == DrawableIds.STATUS_ICON_0);
        assertEquals(DrawableIds.STATUS_ICON_0, shadowOf(miaIcon.getDrawable()).getCreatedFromResId());

        // The icon on this page is read again after the change made in the other screen, and it
        // must still carry the drawable it had before.
        assertEquals(DrawableIds.STATUS_ICON_1, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }
}
