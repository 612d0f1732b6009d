package com.valrabex.bt.activity.publish.pimage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.pimage.PImageAdapter;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

/**
 * A second photo saved by the editor goes to the publish screen already open: the screen is the
 * task's single one, so the editor's launch reaches it as a new intent and it adds the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class PImagePublishSecondPhotoTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The intent the editor's save sends for a photo. */
    private static Intent saved(String path) {
        // A bare activity stands in for the editor, only to capture the intent that launch()
        // starts.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        PImageInfo photo = new PImageInfo();
        photo.setImagePath(path);
        // Only the photo path matters here; the other arguments are left empty or null.
        PImagePublishActivity.launch(editor, photo, "", "", "", null);
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void theOpenPublishScreenTakesTheSecondPhoto() throws Exception {
        server.signIn("101", "Lina", "token-101");
        ActivityController<PImagePublishActivity> controller = Robolectric.buildActivity(PImagePublishActivity.class, saved("/sdcard/one.jpg")).setup();
        PImagePublishActivity publish = controller.get();
        ActivityInfo info = publish.getPackageManager().getActivityInfo(new ComponentName(publish, PImagePublishActivity.class), 0);
        // singleTask mode, read from the manifest, is what makes a second launch arrive as a new
        // intent rather than a new screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        // Delivered to the same instance, as the system does for a singleTask activity that is
        // already open.
        controller.newIntent(saved("/sdcard/two.jpg"));

        PImageAdapter images = (PImageAdapter) ((RecyclerView) publish.findViewById(ViewIds.rv_images)).getAdapter();
        // The second photo is appended after the first, at index 1.
        assertEquals(2, images.getImageCount());
        assertEquals("/sdcard/two.jpg", images.getImage(1).getImagePath());
    }
}
