/*
 * Writes a 60×60 red PNG into a temporary folder and wraps it in a PImageInfo carrying one
 * three-text tag. It starts the publish screen with the intent that PImagePublishActivity.launch
 * sends, taps 发布 and waits for the screen to finish. It then takes the newest post id from the
 * stub server state and opens PostDetailAct on it. Once the first picture shows the red pixel, it
 * checks the tag layer beside the picture. NATIVE graphics mode gives bitmaps real pixels, so
 * getPixel returns the colour that was drawn.
 */
package com.valrabex.bt.activity.publish.pimage;

import static com.valrabex.bt.ViewTexts.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;
import com.valrabex.bt.bean.publish.pimage.TagEditInfo;
import com.valrabex.bt.bean.publish.pimage.TagInfo;
import com.valrabex.bt.view.pimage.TagFrameView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ServerRule;

/**
 * A photo post as published shows on its detail page: the picked photo in its first picture and
 * the tag placed on it, with its three lines on the side it was drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PImagePublishedPostTest {

    /**
     * TemporaryFolder makes a fresh directory for each test and deletes it afterwards, so the
     * photo file does not outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void thePublishedPostShowsItsPhotoAndItsTag() throws Exception {
        server.signIn("101", "Lina", "token-101");
        // PNG is lossless, so pixel (5, 5) on the detail page can be compared exactly with
        // Color.RED after the file is decoded again.
        File photo = folder.newFile("red.png");
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TagEditInfo tag = new TagEditInfo("Desk lamp", "188", "warm light");
        tag.setX(0.3f);
        tag.setY(0.4f);
        PImageInfo image = new PImageInfo();
        image.setImagePath(photo.getPath());
        // The size given matches the 60×60 bitmap written above.
        image.setImageWidth(60);
        image.setImageHeight(60);
        // Collections.singletonList is immutable, so the tag is copied into an ArrayList that
        // later code can change.
        image.setTagInfoList(new ArrayList<>(Collections.singletonList(tag)));
        // A plain activity stands in for the editor, and the intent it starts is captured, so the
        // publish screen gets exactly the extras that launch puts in.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        PImagePublishActivity.launch(editor, image, "", "", "", null);
        PImagePublishActivity publish = Robolectric.buildActivity(PImagePublishActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();

        // The publish button is found by its visible text, not by an id.
        findText(publish.getWindow().getDecorView(), "发布").performClick();
        ServerRule.idleUntil(publish::isFinishing);

        JSONArray posts = server.state().posts();
        // The last entry of the server's post list is read as the post just published.
        String postId = posts.getJSONObject(posts.size() - 1).getString("id");
        PostDetailAct detail = Robolectric.buildActivity(PostDetailAct.class, new Intent().putExtra("postId", postId)).setup().get();
        // The loop keeps idling while the picture is missing, has no drawable, or still shows a
        // non-red bitmap such as a placeholder; it ends only when the loaded red photo is drawn.
        ServerRule.idleUntil(() -> {
            ImageView picture = detail.getWindow().getDecorView().findViewWithTag("pimage_0");
            Drawable shown = picture == null ? null : picture.getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getPixel(5, 5) == Color.RED;
        });
        ImageView picture = detail.getWindow().getDecorView().findViewWithTag("pimage_0");
        assertTrue("the placeholder shows", picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(Color.RED, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(5, 5));
        // The tags are expected in the second child of the picture's parent, so this cast depends
        // on that layout order.
        TagFrameView tags = (TagFrameView) ((ViewGroup) picture.getParent()).getChildAt(1);
        List<TagInfo> shown = tags.getTagLayer().getTagInfos();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).isStyleThreeRightAll());
        // The three texts of the single shown tag, joined with spaces, must equal the three
        // strings given to TagEditInfo in order.
        assertEquals("Desk lamp 188 warm light", shown.get(0).getText1() + " " + shown.get(0).getText2() + " " + shown.get(0).getText3());
    }
}
