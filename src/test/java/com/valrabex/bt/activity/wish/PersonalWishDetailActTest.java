/*
 * Opens the wish screens from a bare host activity through their start methods and builds each
 * screen from the intent the host recorded, with user 101 signed in on the stub server. Rows are
 * found by the text they show, and a row's controls by way of that text view's parent. Server
 * folders are read back through server.state() to see which deletions reached the server.
 */
package com.valrabex.bt.activity.wish;

import static android.os.Looper.getMainLooper;
import static com.valrabex.bt.ViewTexts.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.Folder;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * The user's own wish folder unlikes the products ticked under 管理 when its prompt is answered 是的！, not 点错了; its
 * editor closes from the title bar's back button.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalWishDetailActTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void onlyYesUnlikesTheTickedProducts() throws Exception {
        server.signIn("101", "Lina", "token-101");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Folder likes = new Folder();
        likes.setBox_id("11");
        likes.setTitle("My likes");
        // The folder is opened with owner 101, the signed-in user, so it is the user's own folder.
        PersonalWishDetailAct.start(host, likes, "101");
        PersonalWishDetailAct folder = Robolectric.buildActivity(PersonalWishDetailAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View screen = folder.getWindow().getDecorView();
        ServerRule.idleUntil(() -> findText(screen, "Brass reading lamp") != null);

        // 管理 brings up the tick boxes, and idling lets them appear before each row's box is
        // reached through the parent of its title.
        findText(screen, "管理").performClick();
        shadowOf(getMainLooper()).idle();
        ((View) findText(screen, "Linen cushion cover").getParent()).findViewById(ViewIds.tb_like_check).performClick();
        ((View) findText(screen, "Brass reading lamp").getParent()).findViewById(ViewIds.tb_like_check).performClick();
        findText(screen, "删除").performClick();
        findText(getLatestDialog().getWindow().getDecorView(), "点错了").performClick();
        // The sleep and idle give any request a chance to reach the server, so a count of 2 shows
        // that 点错了 removed nothing.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, server.state().boxProductIds("101", "11").size());

        findText(screen, "删除").performClick();
        findText(getLatestDialog().getWindow().getDecorView(), "是的！").performClick();
        // After 是的！ the test waits until folder 11 is empty, with both ticked products removed.
        ServerRule.idleUntil(() -> server.state().boxProductIds("101", "11").isEmpty());
        assertEquals(0, server.state().boxProductIds("101", "11").size());
    }

    /** A long press on the user's own folder asks what to do with it and does not open it too. */
    @Test
    public void longPressOnOwnFolderShowsOptionsWithoutOpeningIt() throws Exception {
        server.signIn("101", "Lina", "token-101");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalWishAct.start(host, "101");
        PersonalWishAct wishes = Robolectric.buildActivity(PersonalWishAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View screen = wishes.getWindow().getDecorView();
        ServerRule.idleUntil(() -> findText(screen, "Bedroom") != null);

        View bedroom = (View) findText(screen, "Bedroom").getParent();
        // Presses at (5, 5), runs the main looper 200 ms past the long-press timeout so the long
        // press fires, then lifts 800 ms after the press.
        bedroom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        bedroom.dispatchTouchEvent(MotionEvent.obtain(0, 800, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idle();

        // The options dialog must be showing and no activity may have started, so the lift after
        // the long press did not also open the folder.
        assertNotNull(findText(getLatestDialog().getWindow().getDecorView(), "删除心愿单和单品"));
        assertNull(shadowOf(wishes).getNextStartedActivity());
    }

    /** The folder editor's title back button leaves the editor. */
    @Test
    public void theEditorsTitleBackButtonClosesIt() {
        server.signIn("101", "Lina", "token-101");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starts the editor with an empty Folder.
        PersonalWishEditAct.start(host, new Folder(), 1);
        PersonalWishEditAct editor = Robolectric.buildActivity(PersonalWishEditAct.class, shadowOf(host).getNextStartedActivity()).setup().get();

        editor.findViewById(ViewIds.titleBackView).performClick();
        assertTrue(editor.isFinishing());
    }
}
