package com.valrabex.bt.activity.message.board;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.message.board.BoardMsg;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The message board shows the signed-in user's messages from the server, oldest first, and a
 * message sent there is kept by the server and handed back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgBoardActTest {

    private StubServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
        User user = new User();
        user.setUser_id("101");
        user.setNickname("Lina");
        user.setAccess_token("token-101");
        BtApp.getUserManager().setUser(user);
    }

    @After
    public void stopServer() {
        AppConfig.BASE_URL = baseUrl;
        server.stop();
        BtApp.release();
    }

    private static MsgBoardActFra openBoard(int messages) throws InterruptedException {
        ActivityController<MsgBoardAct> controller = Robolectric.buildActivity(MsgBoardAct.class).setup();
        MsgBoardActFra fra = (MsgBoardActFra) controller.get().getCurrentFragment();
        for (int i = 0; i < 500 && (fra.adapter == null || fra.adapter.getCount() < messages); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fra;
    }

    @Test
    public void showsTheBoardAndKeepsASentMessage() throws Exception {
        MsgBoardActFra fra = openBoard(3);

        assertEquals(3, fra.adapter.getCount());
        BoardMsg first = fra.adapter.getItem(0);
        assertEquals("有什么想对我们说的，都可以在这里留言哦", first.getContent());
        assertEquals("101", fra.adapter.getItem(1).getUserId());

        fra.inputBar.getInputField().setText("能出一期收纳专题吗");
        fra.inputBar.getSendButton().performClick();
        for (int i = 0; i < 500 && fra.adapter.getCount() < 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("能出一期收纳专题吗", fra.adapter.getItem(3).getContent());
        fra.getActivity().finish();
        assertEquals(Activity.RESULT_OK, shadowOf(fra.getActivity()).getResultCode());
        assertEquals("能出一期收纳专题吗", shadowOf(fra.getActivity()).getResultIntent().getStringExtra(MsgBoardAct.lastSendMsgKey));

        MsgBoardActFra again = openBoard(4);
        assertEquals(4, again.adapter.getCount());
        assertEquals("能出一期收纳专题吗", again.adapter.getItem(3).getContent());
    }
}
