/*
 * Checks only the visual state of the comment editor's send control. The page is built from the
 * intent that ProductCommentEditAct.start fires, and at first it shows the send word with the
 * wheel hidden. Right after a click with text entered, the two swap. There is no idling after the
 * click, so the assertions see the state while the request is still pending.
 */
package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.view.progress.ProgressWheel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * The comment page's send control shows its word until the comment is sent, and its wheel in the
 * word's place while the request runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCommentSendTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theSendWordGivesWayToTheWheelWhileSending() {
        server.signIn("101", "Lina", "token-101");
        FragmentActivity product = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductCommentEditAct.start(product, "p1", 7);
        ProductCommentEditAct page = Robolectric.buildActivity(ProductCommentEditAct.class,
                shadowOf(product).getNextStartedActivity()).setup().get();
        TextView send = page.titleActions.getMessageText();
        // The wheel is taken as the second child of the title action's content view, and the class
        // check below guards that position.
        View wheel = ((ViewGroup) page.titleActions.getContentView()).getChildAt(1);
        assertEquals(ProgressWheel.class, wheel.getClass());
        assertEquals("发送", send.getText().toString());
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals(View.INVISIBLE, wheel.getVisibility());

        // Text is set before the click, as a user would type it before sending.
        page.editText.setText("Bright and warm");
        send.performClick();

        // Both checks run straight after the click, before the looper has delivered any server
        // reply.
        assertEquals(View.INVISIBLE, send.getVisibility());
        assertEquals(View.VISIBLE, wheel.getVisibility());
    }
}
