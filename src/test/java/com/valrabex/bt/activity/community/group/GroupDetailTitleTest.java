package com.valrabex.bt.activity.community.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.bt.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ServerRule;

/**
 * The group page's title bar keeps its back and share buttons over the cover, and shows the
 * group's name once the page is scrolled up.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailTitleTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The alpha actually seen is the product of the view's alpha and every ancestor's alpha. A
     * parent at 0.5 over a child at 1 shows 0.5, and a parent at 0 hides the child whatever its
     * own alpha.
     */
    private static float shownAlpha(View view) {
        float alpha = 1;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            alpha *= v.getAlpha();
        }
        return alpha;
    }

    @Test
    public void theButtonsStayAndTheNameShowsWhenScrolled() throws Exception {
        GroupDetailAct act = Robolectric.buildActivity(GroupDetailAct.class, new Intent().putExtra("groupId", "g1")).setup().get();
        GroupDetailActFra page = (GroupDetailActFra) act.getSupportFragmentManager().getFragments().get(0);
        // The title bar only starts its fade once groupInfo is set, so the wait on groupInfo comes
        // before the idle below.
        ServerRule.idleUntil(() -> page.groupInfo != null);
        // the title bar's fade once the group has come
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The title row: the left buttons, the title in the middle, the right buttons.
        ViewGroup row = (ViewGroup) page.titleView.getParent().getParent();
        // Indexes 0 and 2 rely on the row's order: left buttons first, right buttons third.
        View back = ((ViewGroup) row.getChildAt(0)).getChildAt(0);
        View share = ((ViewGroup) row.getChildAt(2)).getChildAt(0);
        // A delta of 0 requires the buttons to be fully opaque, not just mostly visible.
        assertEquals(1f, shownAlpha(back), 0f);
        assertEquals(1f, shownAlpha(share), 0f);

        // 5000 is far enough to scroll the cover wholly out of view.
        act.findViewById(ViewIds.scrollable_layout).scrollTo(0, 5000);

        assertEquals("Desk lovers", page.titleView.getText().toString());
        assertEquals(1f, shownAlpha(page.titleView), 0f);
    }
}
