/*
 * Robolectric tests of the widget holders, whose views the tests click directly. They cover
 * TabBarView with its slide animation and sort tab, TopicDetailBottomBar, and
 * PImageEditFieldsHolder's tag fields on the screen's real layout. Animations run only when the
 * main looper's clock is advanced, so a check made before runAnimations sees a view in mid-slide.
 */
package com.valrabex.bt.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.publish.pimage.PImageEditFieldsHolder;
import com.valrabex.bt.fragment.topic.detail.TopicDetailBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The library's holder views and widgets, as the app's sort tab bar, topic bottom bar and tag fields use them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryWidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Sets the content view and idles the looper so the bar is attached and laid out before any
     * hide or show animation starts.
     */
    private TabBarView attachedBar() {
        TabBarView bar = new TabBarView(activity);
        activity.setContentView(bar.getContentView());
        shadowOf(Looper.getMainLooper()).idle();
        return bar;
    }

    /**
     * Advances the main looper's clock by one second. That must outlast the bar's slide so its end
     * step, such as setting GONE, has run.
     */
    private static void runAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tabBarStaysVisibleWhileItSlidesOutAndIsGoneAfter() {
        TabBarView bar = attachedBar();
        View content = bar.getContentView();
        assertTrue(bar.isActive());

        // hide returns true and clears isActive at once, but the view stays VISIBLE until the
        // slide ends. A second hide returns false because the bar is already hidden.
        assertTrue(bar.hide());
        assertFalse(bar.isActive());
        assertEquals(View.VISIBLE, content.getVisibility());
        runAnimations();
        assertEquals(View.GONE, content.getVisibility());
        assertFalse(bar.hide());

        // show makes the view VISIBLE straight away, before its slide in has run.
        assertTrue(bar.show());
        assertEquals(View.VISIBLE, content.getVisibility());
        runAnimations();
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void tappedTabsReachTheAppListenerAndTheSortTabFlipsItsDirection() {
        TabBarView bar = attachedBar();
        List<Integer> selected = new ArrayList<>();
        bar.setListener(selected::add);
        View content = bar.getContentView();

        // A second tap on the already selected tab_second is not reported again, so it gives only
        // 1. The sort button reports 3 on its first tap and 4 on its second, one index for each
        // direction.
        content.findViewById(ViewIds.tab_second).performClick();
        content.findViewById(ViewIds.tab_second).performClick();
        content.findViewById(ViewIds.sort_button).performClick();
        content.findViewById(ViewIds.sort_button).performClick();

        assertEquals(Arrays.asList(1, 3, 4), selected);
        assertEquals(4, bar.getSelectedIndex());
        // Once the sort tab holds the selection, tab_second is no longer selected.
        assertFalse(content.findViewById(ViewIds.tab_second).isSelected());
    }

    /** A result page that selects the price sort shows the sort tab chosen, and a tap on it flips to descending. */
    @Test
    public void selectingTheSortTabMarksTheSortButtonSoATapFlipsItsDirection() {
        TabBarView bar = attachedBar();
        List<Integer> selected = new ArrayList<>();
        bar.setListener(selected::add);
        View content = bar.getContentView();

        // select(3) marks the sort button selected without calling the listener, which is why the
        // list holds only 4 after the tap.
        bar.select(3);
        assertTrue(content.findViewById(ViewIds.sort_button).isSelected());
        assertFalse(content.findViewById(ViewIds.tab_first).isSelected());

        // Because the sort tab is already selected, this tap flips it to 4 instead of reporting 3.
        content.findViewById(ViewIds.sort_button).performClick();
        assertEquals(Arrays.asList(4), selected);
        assertTrue(content.findViewById(ViewIds.sort_button).isSelected());
    }

    @Test
    public void topicBottomBarPassesItsButtonTapsToTheScreenAndHidesAtOnce() {
        // hide on this bar sets GONE at once, with no animation, so no looper idling is needed
        // before the check.
        TopicDetailBottomBar bar = new TopicDetailBottomBar(activity, null);
        View content = bar.getContentView();
        activity.setContentView(content);
        List<Integer> tapped = new ArrayList<>();
        // The listener receives the tapped view itself, so the screen tells the buttons apart by
        // view id.
        bar.setClickListener(view -> tapped.add(view.getId()));

        content.findViewById(ViewIds.shareButton).performClick();
        content.findViewById(ViewIds.likeButton).performClick();
        bar.hide();

        assertEquals(Arrays.asList(ViewIds.shareButton, ViewIds.likeButton), tapped);
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void tagFieldsOnTheScreensLayoutKeepFortyCharactersAndClearWithTheirButton() {
        activity.setContentView(LayoutIds.pimageEditTagEdit);
        PImageEditFieldsHolder fields = new PImageEditFieldsHolder(activity, activity.findViewById(ViewIds.editFieldsLayout));
        EditText first = fields.getFirstEdit();
        View clear = activity.findViewById(ViewIds.iv_clear_first);

        // Forty-eight characters go in and only the first 40, the digits, are kept, which shows
        // the layout's length limit applies; a non-empty field also shows its clear button.
        first.setText("0123456789012345678901234567890123456789overflow");
        assertEquals(40, first.getText().length());
        assertEquals(View.VISIBLE, clear.getVisibility());

        // Clearing empties the field, and an empty field hides the button as INVISIBLE, keeping
        // its space.
        clear.performClick();
        assertEquals("", first.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }
}
