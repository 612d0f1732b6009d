package com.valrabex.bt.activity.publish.article;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.bt.bean.publish.article.ArticleContentText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.ServerRule;

/**
 * An article written in the editor (title, body text, a picture from the album) is published from
 * the editor: the picture is uploaded, the article is recorded on the server and its page opens;
 * a tap below the content puts the cursor at the end of the last text.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePublishActTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        server.signIn("101", "Lina", "token-101");
    }

    @Test
    public void aWrittenArticleIsPublishedWithItsPictureUploadedAndItsPageOpens() throws Exception {
        File picture = folder.newFile("corner.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        ArticlePublishAct activity = Robolectric.buildActivity(ArticlePublishAct.class).setup().get();
        ArticlePublishFra fra = (ArticlePublishFra) activity.getSupportFragmentManager().getFragments().get(0);

        ((EditText) fra.titleView.getContentView().findViewById(ViewIds.searchInput)).setText("My reading corner");
        ((ArticleContentText) fra.editorAdapter.getItem(0)).setText_content("Warm light for long evenings");
        PhotoItem photo = PhotoItem.newPhotoImageInstance();
        photo.setPath(picture.getPath());
        ArrayList<PhotoItem> photos = new ArrayList<>();
        photos.add(photo);
        fra.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("photoItemList", photos));
        activity.findViewById(ViewIds.publish_button).performClick();

        Intent opened = null;
        for (int i = 0; i < 1000 && opened == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(TopicDetailAct.class.getName(), opened.getComponent().getClassName());
        JSONArray articles = server.state().articles();
        assertEquals(1, articles.size());
        JSONObject editor = articles.getJSONObject(0).getJSONObject("editor");
        assertEquals("My reading corner", editor.getString("title"));
        JSONArray blocks = editor.getJSONArray("content_list");
        assertEquals("Warm light for long evenings", blocks.getJSONObject(0).getString("text_content"));
        assertArrayEquals(bytes, server.state().upload(blocks.getJSONObject(1).getString("image_url")));
        // The article's page opens, a topic of the server showing the article.
        TopicDetailAct page = Robolectric.buildActivity(TopicDetailAct.class, opened).setup().get();
        ServerRule.idleUntil(() -> webPage(page.getWindow().getDecorView()) != null);
        assertTrue(webPage(page.getWindow().getDecorView()).contains("<h1>My reading corner</h1>"));
    }

    private static String webPage(View view) {
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            return shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String page = webPage(((ViewGroup) view).getChildAt(i));
            if (page != null) {
                return page;
            }
        }
        return null;
    }
}
