/*
 * Checks that an AsyncImageView given a theme background through ThemeBackgroundBinding shows that
 * background until a local image file has loaded, and that the bitmap then replaces it and the
 * background is cleared. The test writes a 40 × 30 PNG into a temporary folder with ImageIO, loads
 * it by path and polls the main looper until a BitmapDrawable appears.
 */
package com.valrabex.bt.f.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.rentalor.asyncimage.AsyncImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ThemeBackgroundBindingTest {

    /**
     * The temporary folder holds the PNG and is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anAsyncImageViewShowsTheThemeBackgroundUntilItsLocalImageIsLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AsyncImageView view = new AsyncImageView(activity);
        new ThemeBackgroundBinding(view, android.R.attr.windowBackground).apply(activity.getTheme(), 0);
        // A background taken from the theme is present before any image has been requested.
        assertNotNull(view.getBackground());

        File file = folder.newFile("photo.png");
        // The odd 40 × 30 size lets the test prove later that this file's pixels were decoded.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        view.loadImage(file.getAbsolutePath());

        // The loader decodes on its own threads and shows the bitmap through the main looper.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            // Polls at most 100 × 50 ms, about five seconds. Each idle runs whatever the loader
            // has posted to the main thread.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
        // Once the bitmap is shown, the theme background is removed.
        assertNull(view.getBackground());
    }
}
