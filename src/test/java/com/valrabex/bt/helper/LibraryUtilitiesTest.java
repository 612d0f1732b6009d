/*
 * Checks the storage, number and settings rules that the app's image paths, counters and
 * preferences depend on. Before each test the app's external files folder is made the library's
 * storage root. After each test AppSettings is released, so the next getInstance builds the
 * settings again from storage. The settings test also releases in the middle to prove that its
 * values were written out.
 */
package com.valrabex.bt.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.valrabex.Better.bean.personal.UserDynamic;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.prefs.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.rentalor.util.StorageUtil;

import java.io.File;

/** The library's file, number and prefs rules, as the app's image paths, counters and settings rely on them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryUtilitiesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The start makes a folder the app's root; another test's start may have left its own. */
    @Before
    public void appRoot() {
        StorageUtil.prepare(app.getExternalFilesDir(null));
    }

    @After
    public void dropSettings() {
        // Without the release, the next test would reuse the settings instance left by this one.
        AppSettings.release();
    }

    @Test
    public void cacheAndCameraFilesLiveInTheAppsOwnFolder() {
        File appDir = app.getExternalFilesDir(null);

        // Both cache and camera files resolve directly under the external files folder.
        assertEquals(new File(appDir, "share.jpg").getAbsolutePath(), ImagePathUtil.getCacheFilePath("share.jpg"));
        assertEquals(new File(appDir, "bt_camera.jpg").getAbsolutePath(), ImagePathUtil.getCameraPhotoPath());
        // The folder exists once the paths have been asked for.
        assertTrue(appDir.isDirectory());
    }

    @Test
    public void savedPhotosGoToAnAlbumFolderInTheSharedPictures() {
        File photo = ImagePathUtil.getAlbumFile("p.jpg");

        File album = photo.getParentFile();
        // Only the album's parent is checked: it must be the shared Pictures folder. The album's
        // own name is not checked.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album.getParentFile());
        assertTrue(album.isDirectory() && album.canWrite());
    }

    @Test
    public void launcherIconPathIsEmptyWithoutTheAssetAndNamesAnIconAlreadyThere() throws Exception {
        File icon = new File(app.getExternalFilesDir(null), "ic_launcher.png");

        // An empty string, not null, when the icon file is not present.
        assertEquals("", ImagePathUtil.getLauncherIconPath());
        assertFalse(icon.exists());

        // Creating the file is enough for the same call to return its absolute path.
        assertTrue(icon.createNewFile());
        assertEquals(icon.getAbsolutePath(), ImagePathUtil.getLauncherIconPath());
    }

    @Test
    public void creditsCountOnlyWhenTheServerGaveANonZeroNumber() {
        CommentResult result = new CommentResult();

        // "+5 credits" counts as having credits. "0" and "none" do not.
        result.setCredits("+5 credits");
        assertTrue(result.hasCredits());
        result.setCredits("0");
        assertFalse(result.hasCredits());
        result.setCredits("none");
        assertFalse(result.hasCredits());
    }

    @Test
    public void followCountsStepFromBlankOrPaddedTextAndNeverGoBelowZero() {
        UserDynamic dynamic = new UserDynamic();

        // Starting from an unset count, one increment gives "1".
        dynamic.addFollowUserCount();
        assertEquals("1", dynamic.getFollow_user());
        // The padding around " 4 " is ignored, so the increment gives "5".
        dynamic.setFollow_box(" 4 ");
        dynamic.addFollowWishCount();
        assertEquals("5", dynamic.getFollow_box());
        dynamic.setFollow_box("");
        // Empty text is read as 0, and decrementing stays at "0" instead of going negative.
        dynamic.delFollowWishCount();
        assertEquals("0", dynamic.getFollow_box());
    }

    @Test
    public void settingsWrittenBeforeARestartAreReadBackAfterIt() {
        AppSettings settings = AppSettings.getInstance(app);
        // A fresh settings store gives version code 0 and Weibo sharing off.
        assertEquals(0, settings.getVersionCode());
        assertFalse(settings.isShareWeibo());
        // The open count is read first because an earlier run may already have raised it. Only the
        // difference of 1 is checked.
        int opened = settings.getAppOpenCount();
        settings.incrementAppOpenCount();
        settings.appendHomeTabNewIcon("7");
        settings.clearFirstLauncher();

        // Releasing and getting the instance again proves the values were saved to storage, not
        // only held in memory.
        AppSettings.release();
        settings = AppSettings.getInstance(app);

        assertEquals(opened + 1, settings.getAppOpenCount());
        // Each appended id is followed by a comma, so one append of "7" reads back as "7,".
        assertEquals("7,", settings.getHomeTabNewIconIds());
        assertFalse(settings.isFirstLauncher());
    }
}
