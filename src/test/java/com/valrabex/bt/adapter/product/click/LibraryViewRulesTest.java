/*
 * Checks two view rules. A minimal BaseToastView subclass is checked for its content height at
 * xxhdpi and for starting out invisible. LikeAnimationListener is checked for the visibility it
 * gives an overlay at the start and end of an animation.
 */
package com.valrabex.bt.adapter.product.click;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.valrabex.bt.view.BaseToastView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The library's dp and visibility rules, as the app's views use them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewRulesTest {

    @Test
    @Config(qualifiers = "xxhdpi")
    public void toastContentIs48DpHighOnTheDisplayAndTheToastStartsInvisible() {
        // The anonymous subclass supplies the single content view the toast needs, so the toast
        // can be built without a layout.
        BaseToastView toast = new BaseToastView(RuntimeEnvironment.getApplication(), null) {
            @Override
            public View createContentView() {
                return new View(getContext());
            }
        };

        // At xxhdpi the density scale is 3, so a height of 48 dp becomes 48 × 3 = 144 px.
        assertEquals(144, toast.getChildAt(0).getLayoutParams().height);
        assertEquals(View.INVISIBLE, toast.getVisibility());
    }

    @Test
    public void likeOverlayShowsWhileAnimatingAndKeepsItsSpaceAfter() {
        View overlay = new View(RuntimeEnvironment.getApplication());
        // The overlay starts GONE, so the VISIBLE seen next must come from the listener.
        overlay.setVisibility(View.GONE);
        LikeAnimationListener listener = new LikeAnimationListener(overlay);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);

        listener.onAnimationStart(animation);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        listener.onAnimationEnd(animation);
        // The end state is INVISIBLE, not GONE, so the overlay keeps its place in the layout after
        // the animation.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }
}
