/*
 * Drives the photo picker in Robolectric. Tapping the title that shows the all-photos text opens
 * the album panel and selects the title. The first back press must only hide the panel and clear
 * the title's selection, with the activity still open. The second back press must finish the
 * activity.
 */
package com.valrabex.bt.activity.album;

import static com.valrabex.bt.ViewTexts.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrabex.bt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Back on the photo picker (AlbumActivity): while the album panel (AlbumDirPanel) is open, back
 * only closes it; with the panel closed, back leaves the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumBackPressTest {

    /**
     * A full back press needs both the down and the up event, and sending them through
     * dispatchKeyEvent routes them like a real key, so the picker's own back handling decides the
     * outcome.
     */
    private static void pressBack(PhotoPickerActivity picker) {
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backClosesTheOpenAlbumPanelBeforeItLeaves() {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        TextView title = findText(picker.getTitleView(), picker.getString(R.string.all_photo));
        // The panel is found by position, as the second child of the list's parent, so a change in
        // that layout's child order breaks this lookup.
        View panel = ((ViewGroup) picker.findViewById(R.id.lv).getParent()).getChildAt(1);
        assertEquals(View.GONE, panel.getVisibility());

        title.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(title.isSelected());

        pressBack(picker);
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(title.isSelected());
        assertFalse(picker.isFinishing());

        pressBack(picker);
        assertTrue(picker.isFinishing());
    }
}
