/*
 * Checks that PostRowAdapter clears a reused row's cover when the new post has no pictures. It
 * writes a real PNG to a temporary folder, binds a one-post list, and waits for the async loader
 * to show the bitmap. Then it rebinds the same row view to a post without pictures and expects the
 * cover to be empty.
 */
package com.valrabex.bt.adapter.grid;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.community.post.PostPic;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stubserver.ServerRule;

/** The two-column post rows of a user's chosen posts (PersonalChoicePostAct), when a row is reused. */
@RunWith(RobolectricTestRunner.class)
public class PostRowCoverTest {

    /**
     * Holds the cover file, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A null picUrl leaves pics unset, so the post has no picture list at all rather than an empty
     * one.
     */
    private static PostInfo post(String picUrl) {
        PostInfo post = new PostInfo();
        post.setContent("post");
        if (picUrl != null) {
            PostPic pic = new PostPic();
            pic.setUrl(picUrl);
            post.setPics(Arrays.asList(pic));
        }
        return post;
    }

    @Test
    public void aReusedCellForAPostWithoutPicturesNoLongerShowsThePreviousCover() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = folder.newFile("cover.png");
        // A 40 by 30 RGB image written as PNG gives the loader a local file it can decode.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        ListView list = new ListView(activity);
        PostRowAdapter adapter = new PostRowAdapter();
        adapter.setData(Arrays.asList(post(file.getAbsolutePath())));
        // A null convertView makes the adapter build a fresh row, which is passed back as the
        // reused row below.
        View row = adapter.getView(0, null, list);
        AsyncImageView cover = (AsyncImageView) row.findViewById(ViewIds.itemLeft).findViewById(ViewIds.aivCover);
        // The loader decodes on its own threads and shows the bitmap through the main looper.
        ServerRule.idleUntil(() -> cover.getDrawable() instanceof BitmapDrawable);
        // Confirms the first bind really showed a bitmap, without which the later null check would
        // prove nothing.
        assertTrue(cover.getDrawable() instanceof BitmapDrawable);

        adapter.setData(Arrays.asList(post(null)));
        // Passing the old row as convertView takes the reuse path, where a stale cover could
        // survive.
        adapter.getView(0, row, list);
        assertNull(cover.getDrawable());
    }
}
