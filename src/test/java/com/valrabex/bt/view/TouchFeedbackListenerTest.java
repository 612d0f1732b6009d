/*
 * Robolectric test of TouchFeedbackListener. A press on a clickable view starts a 100 ms shrink
 * that stays applied once it ends. A cancel swaps in a new animation that does not stay applied,
 * and a view that is not clickable gets no animation.
 */
package com.valrabex.bt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchFeedbackListenerTest {

    /**
     * A bare event at time 0 and point 0,0; only the action matters to these checks.
     */
    private static MotionEvent event(int action) {
        return MotionEvent.obtain(0, 0, action, 0, 0, 0);
    }

    @Test
    public void pressShrinksAClickableViewAndReleaseRestoresIt() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setClickable(true);
        TouchFeedbackListener listener = new TouchFeedbackListener();

        // onTouch returns false, so the view still handles the touch itself and its click is not
        // swallowed.
        assertFalse(listener.onTouch(view, event(MotionEvent.ACTION_DOWN)));
        ScaleAnimation shrink = (ScaleAnimation) view.getAnimation();
        assertEquals(100, shrink.getDuration());
        assertEquals(true, shrink.getFillAfter());

        listener.onTouch(view, event(MotionEvent.ACTION_CANCEL));
        assertFalse(view.getAnimation() == shrink);
        assertFalse(view.getAnimation().getFillAfter());
    }

    @Test
    public void aViewThatIsNotClickableGetsNoAnimation() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setClickable(false);

        assertFalse(new TouchFeedbackListener().onTouch(view, event(MotionEvent.ACTION_DOWN)));
        assertNull(view.getAnimation());
    }
}
