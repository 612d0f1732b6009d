/*
 * Opens the message board signed in as 101 and waits until its fragment's adapter holds the
 * expected number of messages from the stub server. The test checks the board's order, sends a
 * message through the input bar and checks that it is appended and returned in the result intent
 * when the activity finishes. It then opens a new board to show the server kept it.
 */
package com.valrabex.bt.activity.message.board;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valrabex.bt.bean.message.board.BoardMsg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

/**
 * The message board shows the signed-in user's messages from the server, oldest first, and a
 * message sent there is kept by the server and handed back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgBoardActTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
    }

    /**
     * The adapter is null until the fragment's first load, so the wait checks it before counting
     * at least messages items.
     */
    private static MsgBoardActFra openBoard(int messages) throws InterruptedException {
        ActivityController<MsgBoardAct> controller = Robolectric.buildActivity(MsgBoardAct.class).setup();
        MsgBoardActFra fra = (MsgBoardActFra) controller.get().getCurrentFragment();
        ServerRule.idleUntil(() -> fra.adapter != null && fra.adapter.getCount() >= messages);
        return fra;
    }

    @Test
    public void showsTheBoardAndKeepsASentMessage() throws Exception {
        MsgBoardActFra fra = openBoard(3);

        assertEquals(3, fra.adapter.getCount());
        BoardMsg first = fra.adapter.getItem(0);
        // Index 0 is the board's opening greeting and index 1 a message by user 101, in
        // oldest-first order.
        assertEquals("有什么想对我们说的，都可以在这里留言哦", first.getContent());
        assertEquals("101", fra.adapter.getItem(1).getUserId());

        fra.inputBar.getInputField().setText("能出一期收纳专题吗");
        fra.inputBar.getSendButton().performClick();
        ServerRule.idleUntil(() -> fra.adapter.getCount() >= 4);
        assertEquals("能出一期收纳专题吗", fra.adapter.getItem(3).getContent());
        // The result is read after finish, once the activity has set it.
        fra.getActivity().finish();
        assertEquals(Activity.RESULT_OK, shadowOf(fra.getActivity()).getResultCode());
        assertEquals("能出一期收纳专题吗", shadowOf(fra.getActivity()).getResultIntent().getStringExtra(MsgBoardAct.lastSendMsgKey));

        // A new activity loads from the server again, so a fourth message at index 3 shows the
        // server kept the sent one.
        MsgBoardActFra again = openBoard(4);
        assertEquals(4, again.adapter.getCount());
        assertEquals("能出一期收纳专题吗", again.adapter.getItem(3).getContent());
    }
}
