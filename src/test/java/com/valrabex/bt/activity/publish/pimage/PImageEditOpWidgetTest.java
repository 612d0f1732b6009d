/*
 * Tests PImageEditOpWidget outside the real editor, using EditHost, a bare activity that inflates
 * the editor's layout and records what the panel calls back. The panel is built on the layout's
 * pager, given its height, and wired to the host for both filter and sticker callbacks. In each
 * tab the test waits for rows to lay out, taps one, and checks the index or pack that reached the
 * host.
 */
package com.valrabex.bt.activity.publish.pimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import com.valrabex.lib.activity.JzydFragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.pimage.StickerAdapter;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * The photo editor's effect panel: the filter tab lists the preset filters and a tap applies one
 * to the photo; the sticker tab lists the built-in packs and the server's.
 */
@RunWith(RobolectricTestRunner.class)
public class PImageEditOpWidgetTest {

    /** The editor's host: it holds the photo the panel's filters and sticker packs are applied to. */
    public static class EditHost extends JzydFragmentActivity implements PImageEditFilterCallback, PImageEditStickerPackageListener {
        /**
         * -1 means no filter has been applied yet, and applyFilter overwrites it with the tapped
         * index.
         */
        int appliedFilter = -1;
        /**
         * Holds the last pack chosen, and stays null until a sticker row is tapped.
         */
        StickerPackage pickedPackage;

        @Override
        public Bitmap createScaledPhoto(int size) {
            // Returns a blank square bitmap of the requested size, clamped to at least one pixel
            // because createBitmap rejects sizes of zero or less.
            return Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
        }

        @Override
        public void applyFilter(int filterIndex) {
            appliedFilter = filterIndex;
        }

        @Override
        public void onStickerPackageSelected(StickerPackage stickerPackage) {
            pickedPackage = stickerPackage;
        }
    }

    @Rule
    public final ServerRule server = new ServerRule();

    private static EditHost openPanel() {
        EditHost host = Robolectric.buildActivity(EditHost.class).setup().get();
        // The editor layout supplies the view pager that the panel attaches to.
        host.setContentView(LayoutIds.pimageEditActivity);
        PImageEditOpWidget opWidget = new PImageEditOpWidget(host, (ViewPager) host.findViewById(ViewIds.opWidgetPager));
        // as the editor does: the panel takes the height left under the square photo
        opWidget.setHeight(DeviceUtil.getScreenHeight() - DeviceUtil.getScreenWidth());
        opWidget.setEffectCallback(host);
        opWidget.setStickerCallback(host);
        // Drains the main looper so that work posted during the panel's setup has run before a
        // test taps a tab.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void theFilterTabListsThePresetsAndATapAppliesOne() throws Exception {
        EditHost host = openPanel();
        host.findViewById(ViewIds.filterTab).performClick();
        RecyclerView filters = (RecyclerView) host.findViewById(ViewIds.rvFilter);
        // Rows exist only after the RecyclerView has laid out, so the test waits for more than two
        // children.
        ServerRule.idleUntil(() -> filters.getChildCount() > 2);

        // the first row is padding; the next ones are the presets in order
        TextView secondPreset = (TextView) filters.getChildAt(2).findViewById(ViewIds.filter_name);
        // Child 2 is the second preset, so its label is filterName1. Presets count from 0 after
        // the padding row.
        assertEquals(host.getString(StringRes.filterName1), secondPreset.getText().toString());

        filters.getChildAt(2).findViewById(ViewIds.image).performClick();
        // Tapping the second preset's image passes index 1 to applyFilter on the host.
        assertEquals(1, host.appliedFilter);
    }

    @Test
    public void theStickerTabListsTheBuiltInPacksAndTheServersPacks() throws Exception {
        EditHost host = openPanel();
        host.findViewById(ViewIds.stickerTab).performClick();
        RecyclerView stickers = (RecyclerView) host.findViewById(ViewIds.rvSticker);
        StickerAdapter adapter = (StickerAdapter) stickers.getAdapter();
        // Waits until more than five packs, built-in and fetched, are known and at least two rows
        // are laid out.
        ServerRule.idleUntil(() -> adapter.getPackageCount() > 5 && stickers.getChildCount() > 1);

        assertEquals(6, adapter.getPackageCount());
        // The last of the six packs, at index 5, is expected to be named Cats.
        assertEquals("Cats", adapter.getPackage(5).getName());
        assertTrue(stickers.getChildCount() > 1);
        // Tapping the image in child 1 is expected to hand package 0 to the host through
        // onStickerPackageSelected.
        stickers.getChildAt(1).findViewById(ViewIds.image).performClick();
        assertEquals(adapter.getPackage(0), host.pickedPackage);
    }
}
