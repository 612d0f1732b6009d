/*
 * Robolectric test of PublishTask against the stub server rule: one edited photo carrying one
 * positioned tag is published. The test waits until the listener hears an outcome, then reads the
 * last post the server recorded. It checks that post's author, text, tag ids, group, the photo
 * bytes fetched back from the photo's url, the tag on the photo and the linked product.
 */
package com.valrabex.bt.publish.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;
import com.valrabex.bt.bean.publish.pimage.TagEditInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ServerRule;

/**
 * Publishing a photo post: the edited photo goes up to the upload host, then the post (text, tags,
 * the photo, served where it went up, with the tags on it, the products the tags link to) is
 * recorded on the server, and the listener gets the post's share address.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTaskTest {

    /** Writes down the outcome the publish reports. */
    private static class Outcome implements PublishListener {
        /**
         * Each outcome callback appends one entry, so a single success shows as a list of one;
         * onProgress and onPublishStart add nothing.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(String json) {
            heard.add("success " + json);
        }

        @Override
        public void onPublishStart() {
        }

        @Override
        public void onFailure() {
            heard.add("failure");
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aTaggedPhotoPostIsRecordedOnTheServer() throws Exception {
        File photo = folder.newFile("edited.jpg");
        // The test only needs these bytes to come back unchanged when the stored photo's url is
        // read.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 7, 8, 9, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        TagEditInfo tag = new TagEditInfo("Reading lamp", "￥199", "");
        // The tag's position as fractions of the photo. Only x is read back, and it must match
        // 0.25 within 0.001.
        tag.setX(0.25f);
        tag.setY(0.5f);
        tag.setProductTitle("Lumen reading lamp");
        tag.setProductPrice("199");
        tag.setProductUrl("http://shop.example/p1");
        PImageInfo image = new PImageInfo();
        image.setImagePath(photo.getPath());
        image.setImageWidth(900);
        image.setImageHeight(900);
        image.setTagInfoList(new ArrayList<>(Collections.singletonList(tag)));

        Outcome outcome = new Outcome();
        PublishTask task = new PublishTask();
        task.setListener(outcome);
        // The author id asserted below, 101, is the user the stub server ties to this token. The
        // comma-joined tag names are expected back as the two ids t4 and t5, in that order.
        task.publish("token-101", "", "", "g1", "My desk at night", "Home,Lamps", Collections.singletonList(image));
        // The publish reports back asynchronously, so the test idles until Outcome has heard
        // success or failure before reading the server's state.
        ServerRule.idleUntil(() -> !outcome.heard.isEmpty());

        JSONArray posts = server.state().posts();
        // Taken as the last entry of the server's posts, the one this publish is expected to have
        // added.
        JSONObject post = posts.getJSONObject(posts.size() - 1);
        // The success callback carries the post's share address, so the whole outcome list must be
        // exactly one success naming the recorded share_url.
        assertEquals("[success " + post.getString("share_url") + "]", outcome.heard.toString());
        assertEquals("101", post.getString("author_id"));
        assertEquals("My desk at night", post.getString("content"));
        assertEquals("[\"t4\",\"t5\"]", post.getJSONArray("tag_ids").toJSONString());
        assertEquals("g1", post.getString("group_id"));
        JSONObject pic = post.getJSONArray("pics").getJSONObject(0);
        try (InputStream in = new URL(pic.getString("url")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        assertEquals("Reading lamp", pic.getJSONArray("tags").getJSONObject(0).getString("name"));
        assertEquals(0.25f, pic.getJSONArray("tags").getJSONObject(0).getFloatValue("x"), 0.001f);
        assertEquals("http://shop.example/p1", post.getJSONArray("products").getJSONObject(0).getString("product_url"));
    }
}
