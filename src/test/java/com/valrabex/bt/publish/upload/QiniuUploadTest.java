package com.valrabex.bt.publish.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;

/**
 * A picture goes up through the Qiniu SDK: the uploader asks the stub server for an upload token,
 * sends the local file to the upload host (a setting, pointed at the stub server), which stores it
 * under the token's key, and hands the key on.
 */
@RunWith(RobolectricTestRunner.class)
public class QiniuUploadTest {

    /** Writes down what the uploader reports, in order. */
    private static class Recorder implements UploadCallback {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onStart() {
            heard.add("start");
        }

        @Override
        public void onSuccess(String url) {
            heard.add("success " + url);
        }

        @Override
        public void onFailure() {
            heard.add("failure");
        }

        @Override
        public void onCancel() {
            heard.add("cancel");
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * requestToken starts the whole flow: token, upload, then the callback.
     */
    private static Recorder upload(String userToken, File file) throws InterruptedException {
        Recorder recorder = new Recorder();
        QiniuUploader uploader = new QiniuUploader(userToken, file.getPath());
        uploader.setCallback(recorder);
        uploader.requestToken();
        // Start always comes first, so two entries mean an outcome has arrived.
        ServerRule.idleUntil(() -> recorder.heard.size() >= 2);
        return recorder;
    }

    @Test
    public void aLocalPictureIsStoredOnTheServerUnderTheKeyItHandsOn() throws Exception {
        File picture = folder.newFile("picture.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);

        Recorder recorder = upload("token-101", picture);

        // onSuccess receives the storage key, not a full address, though its parameter is named
        // url.
        assertEquals("[start, success post/101/1.jpg]", recorder.heard.toString());
        assertArrayEquals(bytes, server.state().upload("post/101/1.jpg"));
    }

    @Test
    public void withoutASessionNoTokenIsGivenAndNothingIsStored() throws Exception {
        File picture = folder.newFile("picture.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        // An unknown session gets no token. Start is still reported, then failure, never success.
        Recorder recorder = upload("no-such-session", picture);

        assertEquals("[start, failure]", recorder.heard.toString());
        // Nothing is stored under the key a valid session for user 101 would get.
        assertNull(server.state().upload("post/101/1.jpg"));
    }
}
