/*
 * Publishes a one-photo post through PublishTask, then opens the user's own post list and checks
 * that its first photo tile opens that post. Publishing and the list both talk to the stub server.
 * The test keeps the id of the server's newest post and compares it with the postId extra of the
 * activity that the tile starts.
 */
package com.valrabex.bt.activity.post.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;
import com.valrabex.bt.fragment.post.user.PostListUserSelfFra;
import com.valrabex.bt.publish.upload.PublishListener;
import com.valrabex.bt.publish.upload.PublishTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ServerRule;

/**
 * A photo post the user published is the first of the user's own posts (我的晒单), and its tile
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Finds the first adapter row that contains an aivFirst view, building each row fresh with no
     * recycled view. Rows without that view, or a missing adapter, are skipped. Null means no tile
     * is shown yet, which is what the idleUntil call below waits on.
     */
    private static View firstTile(PersonalPostListUserAct activity) {
        ListView list = ((PostListUserSelfFra) activity.getSupportFragmentManager().getFragments().get(0)).getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            if (row != null && row.findViewById(ViewIds.aivFirst) != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aPublishedPhotoPostIsTheFirstOfMyPosts() throws Exception {
        server.signIn("101", "Lina", "token-101");
        File photo = folder.newFile("desk.jpg");
        // Writes a few bytes so that the image path points to an existing, non-empty file.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9});
        PImageInfo image = new PImageInfo();
        image.setImagePath(photo.getPath());
        image.setImageWidth(600);
        image.setImageHeight(600);
        List<String> heard = new ArrayList<>();
        PublishTask task = new PublishTask();
        // The listener only records success or failure, so the wait below ends on either outcome.
        task.setListener(new PublishListener() {
            public void onProgress(int progress) {
            }

            public void onSuccess(String json) {
                heard.add("success");
            }

            public void onPublishStart() {
            }

            public void onFailure() {
                heard.add("failure");
            }
        });
        // Only the token, one text field and the single image are filled in; the other text
        // arguments are empty strings.
        task.publish("token-101", "", "", "", "My desk at night", "", Collections.singletonList(image));
        ServerRule.idleUntil(() -> !heard.isEmpty());
        // The newest post is taken as the last entry of the server's post list.
        String published = server.state().posts().getJSONObject(server.state().posts().size() - 1).getString("id");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalPostListUserAct.start(host, "101");
        // start only fires an intent from the host. That intent is then built into a real
        // PersonalPostListUserAct, so its extras come from start itself.
        PersonalPostListUserAct mine = Robolectric.buildActivity(PersonalPostListUserAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ServerRule.idleUntil(() -> firstTile(mine) != null);

        firstTile(mine).findViewById(ViewIds.aivFirst).performClick();
        Intent opened = shadowOf(mine).getNextStartedActivity();
        // The tile is expected to start an activity whose postId extra is the id the server gave
        // the published post.
        assertEquals(published, opened.getStringExtra("postId"));
    }
}
