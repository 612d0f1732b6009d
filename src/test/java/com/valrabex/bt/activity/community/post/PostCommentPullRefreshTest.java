/*
 * Opens the comment list of post p24 and waits for its five comments. Setup then adds a sixth
 * comment through the API, so only a reload can show it. Each test drags a finger down the
 * XListView by a set distance. A pull of four header heights must enter the refreshing state and,
 * after the reload, put the new comment on top. A pull of one header height must leave the header
 * normal and the five rows unchanged.
 */
package com.valrabex.bt.activity.community.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import com.rentalor.http.task.RequestTask;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.Listview.XListViewHeader;
import com.valrabex.bt.Start;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.comment.Comment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * Pulling a post's comment list (PostCommentListFra, an XListView page) past its header reloads
 * the first page from the server; a shorter pull reloads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCommentPullRefreshTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private PostCommentListFra fra;

    @Before
    public void openCommentsAndCommentMeanwhile() throws Exception {
        server.signIn("101", "Lina", "token-101");
        Intent intent = new Intent().putExtra("postId", "p24");
        fra = (PostCommentListFra) Robolectric.buildActivity(PostCommentListAct.class, intent).setup().get().getCurrentFragment();
        // Both the adapter and a count of five are awaited, five being the comments the list shows
        // for p24 before the new one is added.
        ServerRule.idleUntil(() -> fra.getListAdapter() != null && fra.getListAdapter().getCount() == 5);
        assertEquals(5, fra.getListAdapter().getCount());
        // a comment the server gets after the first page
        new RequestTask(PostApi.addPostComment("p24", "Is it still on sale?", "", "")).execute();
        // settle sends one more request and waits for it. Because requests run one after another,
        // the added comment is stored on the server before either test starts.
        Start.settle();
    }

    /** A finger drawn down the list by this many pixels, in ten steps, then lifted. */
    private static void pull(XListView list, int distance) {
        // Every event keeps x at 100 and starts from y 20. Event times step by 20 ms, from 0 to
        // 220 on release.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int step = 1; step <= 10; step++) {
            // Each move adds a tenth of the distance. For a distance of 400, the moves land at y
            // 60, 100 and so on up to 420, and the finger lifts at 420.
            list.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, MotionEvent.ACTION_MOVE, 100, 20 + distance * step / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, 100, 20 + distance, 0));
    }

    private String row(int position) {
        // Reads the comment held at that adapter position, not the text of a built row.
        return ((Comment) fra.getListAdapter().getItem(position)).getConent();
    }

    @Test
    public void aFullPullReloadsTheFirstPageWithTheNewCommentOnTop() throws Exception {
        XListViewHeader header = fra.getListView().getHeaderView();
        // The state is checked right on release, before any answer arrives. Four content heights
        // must carry the header past the point where the list starts a refresh.
        pull(fra.getListView(), 4 * header.getContentHeight());
        assertEquals(XListViewHeader.STATE_REFRESHING, header.getState());

        // The reload is complete once the adapter holds six rows: the five shown before plus the
        // comment added in setup.
        ServerRule.idleUntil(() -> fra.getListAdapter().getCount() == 6);
        assertEquals(6, fra.getListAdapter().getCount());
        assertEquals("Is it still on sale?", row(0));
        assertEquals("Comment 5 on p24", row(1));
        assertEquals(XListViewHeader.STATE_NORMAL, header.getState());
        // The header's time text is set by the refresh, and it must start with the last-update
        // prefix.
        assertTrue(fra.getListView().getHeaderTimeView().getText().toString().startsWith("最后更新"));
    }

    @Test
    public void aPullShorterThanTheHeaderReloadsNothing() throws Exception {
        XListViewHeader header = fra.getListView().getHeaderView();
        // A pull of one content height must release with the header still in its normal state, so
        // no refresh starts.
        pull(fra.getListView(), header.getContentHeight());
        assertEquals(XListViewHeader.STATE_NORMAL, header.getState());

        // Settling answers any request that might have been sent, so an unwanted reload would
        // change the count and top row checked below.
        Start.settle();
        assertEquals(5, fra.getListAdapter().getCount());
        assertEquals("Comment 5 on p24", row(0));
    }
}
