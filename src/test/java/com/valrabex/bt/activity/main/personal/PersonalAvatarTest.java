/*
 * Exercises the avatar change from the personal tab end to end: a 24x24 PNG in a temporary folder
 * serves as the crop, and the upload host is pointed at the stub server. The test clicks through
 * the dialog to the clip picker, feeds the crop path back through the picker's result into
 * MainAct, then waits until the avatar view holds the image loader's circle drawable. It compares
 * the bytes the server stored under the user's avatar URL with the file's bytes. The upload host
 * field is static, so it is read when the test instance is built and written back after each test.
 */
package com.valrabex.bt.activity.main.personal;

import static com.valrabex.bt.ViewTexts.findText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static stubserver.ServerRule.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.album.PhotoClipPickerActivity;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stubserver.ServerRule;

/**
 * The avatar changed from the personal tab: the picker's crop comes back to the tab, which
 * uploads it; the server keeps it as the user's avatar and the tab shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalAvatarTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Read when this instance is built, before the test changes the static field.
     */
    private final String uploadHost = AppConfig.qiniuUploadHost;

    @After
    public void restoreUploads() {
        AppConfig.qiniuUploadHost = uploadHost;
    }

    @Test
    public void aCroppedAvatarIsUploadedAndShownOnTheTab() throws Exception {
        AppConfig.qiniuUploadHost = server.server().baseUrl().replaceFirst("^http://", "") + "qiniu/upload";
        server.signIn("101", "Lina", "token-101");
        File crop = folder.newFile("crop.png");
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", crop);
        byte[] bytes = Files.readAllBytes(crop.toPath());
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.personalTab).performClick();
        // Waiting for the nickname shows the tab has loaded the user's page, so the avatar view is
        // in place to click.
        idleUntil(() -> main.findViewById(ViewIds.nickname) != null
                && "Lina".contentEquals(((TextView) main.findViewById(ViewIds.nickname)).getText()));

        main.findViewById(ViewIds.user_avatar).performClick();
        // findText finds the dialog row by its text; that row starts the picker.
        findText(getLatestDialog().getWindow().getDecorView(), "修改头像").performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        PhotoClipPickerActivity picker = Robolectric.buildActivity(PhotoClipPickerActivity.class, pick).setup().get();
        // onImageSelected starts the crop step; feeding that step a result with imageClipPath
        // makes the picker set its own result.
        picker.onImageSelected(crop.getPath());
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("imageClipPath", crop.getPath()));
        // The picker's result goes to MainAct against the original pick intent, as the framework
        // does on return.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ImageView avatar = (ImageView) main.findViewById(ViewIds.user_avatar);
        idleUntil(() -> avatar.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
        String url = server.state().person("101").getString("avatar");
        // The stored avatar URL begins with the stub server's base URL, so cutting that off gives
        // the key the upload was kept under.
        assertArrayEquals(bytes, server.state().upload(url.substring(server.server().baseUrl().length())));
        assertTrue(avatar.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
    }
}
