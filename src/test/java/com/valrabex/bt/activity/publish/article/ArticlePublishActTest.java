/*
 * Drives the article editor through its own views and the photo picker, then checks the editor's
 * blocks, the stub server's records and the pages that open afterwards. Before each test, the
 * @Before method signs in user 101, and each test writes its pictures, 4 by 3 JPEGs made with
 * ImageIO, into a TemporaryFolder. The editor fragment is the first one in the activity's fragment
 * manager. Its editorAdapter lists the blocks: one text block at the start, plus a picture block
 * and a new text block after each picked photo. Server work runs off the main thread, so tests
 * sleep or poll and idle the main looper before they read results.
 */
package com.valrabex.bt.activity.publish.article;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static com.valrabex.bt.ViewTexts.findText;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.album.PhotoPickerActivity;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import stubserver.ServerRule;

/**
 * A picture picked in the editor becomes a block of the article, which 点错了 keeps and 是的！ deletes; an article written in the editor
 * (title, body text, a picture from the album) is published from the editor: the picture is uploaded, the article is recorded on the server and its page opens;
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
        // The file's bytes are kept to compare with what the server stores for the uploaded
        // picture, so the upload must send the file unchanged.
        File picture = folder.newFile("corner.jpg");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        byte[] bytes = Files.readAllBytes(picture.toPath());
        ArticlePublishAct activity = Robolectric.buildActivity(ArticlePublishAct.class).setup().get();
        ArticlePublishFra fra = (ArticlePublishFra) activity.getSupportFragmentManager().getFragments().get(0);

        ((EditText) fra.titleView.getContentView().findViewById(ViewIds.searchInput)).setText("My reading corner");
        ((ArticleContentText) fra.editorAdapter.getItem(0)).setText_content("Warm light for long evenings");
        // The title and first text block are set straight on the view and the bean; the picked
        // photo then adds blocks 1 and 2 after that text.
        pickPhoto(activity, picture);
        activity.findViewById(ViewIds.publish_button).performClick();

        Intent opened = null;
        // Polls for the started page at most 1000 times, 10 ms apart, about ten seconds in all.
        // The sleep lets the upload and publish threads run, and the idle delivers their results
        // on the main looper.
        for (int i = 0; i < 1000 && opened == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(TopicDetailAct.class.getName(), opened.getComponent().getClassName());
        // Exactly one article is on the server, and its content_list keeps the editor's order: the
        // text block first, the picture second.
        JSONArray articles = server.state().articles();
        assertEquals(1, articles.size());
        JSONObject editor = articles.getJSONObject(0).getJSONObject("editor");
        assertEquals("My reading corner", editor.getString("title"));
        JSONArray blocks = editor.getJSONArray("content_list");
        assertEquals("Warm light for long evenings", blocks.getJSONObject(0).getString("text_content"));
        // Downloads the stored picture from its image_url and compares it byte for byte with the
        // written file.
        try (InputStream in = new URL(blocks.getJSONObject(1).getString("image_url")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // The article's page opens, a topic of the server showing the article.
        TopicDetailAct page = Robolectric.buildActivity(TopicDetailAct.class, opened).setup().get();
        // Searches the new page's views until a WebView has loaded HTML, then checks that the
        // article's title is its heading.
        ServerRule.idleUntil(() -> webPage(page.getWindow().getDecorView()) != null);
        assertTrue(webPage(page.getWindow().getDecorView()).contains("<h1>My reading corner</h1>"));
    }

    /** Its author deletes a published article from its page: the server drops it and the page closes. */
    @Test
    public void anArticleIsDeletedFromItsPage() throws Exception {
        File picture = folder.newFile("corner.jpg");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ArticlePublishAct activity = Robolectric.buildActivity(ArticlePublishAct.class).setup().get();
        ArticlePublishFra fra = (ArticlePublishFra) activity.getSupportFragmentManager().getFragments().get(0);
        ((EditText) fra.titleView.getContentView().findViewById(ViewIds.searchInput)).setText("My reading corner");
        pickPhoto(activity, picture);
        activity.findViewById(ViewIds.publish_button).performClick();
        // Publishing closes the editor, so once it is finishing, the intent for the article page
        // has been recorded.
        ServerRule.idleUntil(activity::isFinishing);
        TopicDetailAct page = Robolectric.buildActivity(TopicDetailAct.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The edit icon is found by the drawable it was built from, and the test waits until the
        // loaded page shows it.
        ServerRule.idleUntil(() -> iconOf(page.getWindow().getDecorView(), DrawableIds.ic_topic_edit) != null);

        iconOf(page.getWindow().getDecorView(), DrawableIds.ic_topic_edit).performClick();
        // The icon opens a dialog whose 删除 entry deletes the article, after which the page must
        // close.
        findText(getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        ServerRule.idleUntil(page::isFinishing);

        assertTrue(page.isFinishing());
        // The topic is looked up by the id the server gave the article; null shows the server
        // dropped it.
        assertNull(server.state().topic(server.state().articles().getJSONObject(0).getString("id")));
    }

    /**
     * Searches depth-first from the given view for the first ImageView whose drawable Robolectric
     * records as created from the resource id. Children are searched in order, and null means no
     * match.
     */
    private static View iconOf(View view, int drawableId) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawableId) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View icon = iconOf(((ViewGroup) view).getChildAt(i), drawableId);
            if (icon != null) {
                return icon;
            }
        }
        return null;
    }

    /** Adds the picture from the editor's toolbar through the photo picker. */
    public static void pickPhoto(ArticlePublishAct activity, File picture) {
        // The toolbar's left button starts the picker; the 200 ms idle runs any delayed posts
        // before the started intent is read.
        activity.findViewById(ViewIds.toolbarLeftButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // Selecting the path makes the picker set its result code and intent.
        picker.onImageSelected(picture.getPath());
        // Feeds that result to the editor as if the picker had returned, which is what adds the
        // picture to the blocks.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aPickedPhotoBecomesABlockOfTheArticleThatOnlyYesDeletes() throws Exception {
        File picture = folder.newFile("corner.jpg");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ArticlePublishAct activity = Robolectric.buildActivity(ArticlePublishAct.class).setup().get();
        ArticlePublishFra fra = (ArticlePublishFra) activity.getSupportFragmentManager().getFragments().get(0);

        pickPhoto(activity, picture);

        // The first text block, the picture at 1 and a new text block at 2 make 3 blocks, and the
        // picture block keeps the picked file's path.
        assertEquals(3, fra.editorAdapter.getItemCount());
        assertEquals(picture.getPath(), ((ArticleContentPicture) fra.editorAdapter.getItem(1)).getLocalImagePath());
        // Idles so the new blocks are bound before the action button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(ViewIds.actionButton).performClick();
        // Answering 点错了 leaves all three blocks.
        findText(getLatestDialog().getWindow().getDecorView(), "点错了").performClick();
        assertEquals(3, fra.editorAdapter.getItemCount());
        activity.findViewById(ViewIds.actionButton).performClick();
        // Answering 是的！ and idling to apply the change brings the editor back to one block.
        findText(getLatestDialog().getWindow().getDecorView(), "是的！").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fra.editorAdapter.getItemCount());
    }

    /** After a picture is deleted, text typed into each later block stays in that block. */
    @Test
    public void textTypedAfterADeletedPictureGoesIntoItsOwnBlock() throws Exception {
        File picture = folder.newFile("corner.jpg");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ArticlePublishAct activity = Robolectric.buildActivity(ArticlePublishAct.class).setup().get();
        ArticlePublishFra fra = (ArticlePublishFra) activity.getSupportFragmentManager().getFragments().get(0);
        // After this pick the blocks are text, picture and lamp text; the second pick adds a
        // picture at 3 and the chair text at 4, five blocks in all.
        pickPhoto(activity, picture);
        ((ArticleContentText) fra.editorAdapter.getItem(2)).setText_content("Under the lamp");
        pickPhoto(activity, picture);
        ((ArticleContentText) fra.editorAdapter.getItem(4)).setText_content("Under the chair");
        shadowOf(Looper.getMainLooper()).idle();

        // Deleting the first picture leaves four blocks, with the lamp text at 1 and the chair
        // text at 3. Text appended through the views found by their text must reach those same
        // beans, so each view stays bound to its own block after the removal.
        activity.findViewById(ViewIds.actionButton).performClick();
        findText(getLatestDialog().getWindow().getDecorView(), "是的！").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) findText(fra.contentRecycler, "Under the lamp")).append(", a chair");
        ((EditText) findText(fra.contentRecycler, "Under the chair")).append(", a rug");

        assertEquals(4, fra.editorAdapter.getItemCount());
        assertEquals("Under the lamp, a chair", ((ArticleContentText) fra.editorAdapter.getItem(1)).getText_content());
        assertEquals("Under the chair, a rug", ((ArticleContentText) fra.editorAdapter.getItem(3)).getText_content());
    }

    @Test
    public void aTapBelowTheContentPutsTheCursorInTheLastText() {
        ArticlePublishAct activity = Robolectric.buildActivity(ArticlePublishAct.class).setup().get();
        ArticlePublishFra fra = (ArticlePublishFra) activity.getSupportFragmentManager().getFragments().get(0);
        ((ArticleContentText) fra.editorAdapter.getItem(0)).setText_content("Warm light");
        // Tells the adapter the bean changed, so the text view shows Warm light once the looper is
        // idled.
        fra.editorAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        // With one block, the text_content view found next is also the last text, and the cursor
        // must sit after its 10 characters.
        activity.findViewById(ViewIds.bottom_container).performClick();

        EditText text = (EditText) activity.findViewById(ViewIds.text_content);
        assertTrue(text.isFocused());
        assertEquals(text.length(), text.getSelectionStart());
    }

    /**
     * Enter in the middle of a block moves the rest of its text to a new block, with the cursor at its start, and the block
     * shows the text it keeps.
     */
    @Test
    public void enterSplitsABlockAndPutsTheCursorAtTheStartOfTheNewBlock() {
        ArticlePublishAct activity = Robolectric.buildActivity(ArticlePublishAct.class).setup().get();
        ArticlePublishFra fra = (ArticlePublishFra) activity.getSupportFragmentManager().getFragments().get(0);
        EditText first = (EditText) activity.findViewById(ViewIds.text_content);
        first.requestFocus();
        // With the cursor at 2 in abcdef, Enter leaves ab in this block and moves cdef to a new
        // one.
        first.setText("abcdef");
        first.setSelection(2);

        // Both the down and the up event are sent, as a real key press would send them.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();

        // The new block is found by its text, and no view may still show abcdef.
        EditText second = (EditText) findText(fra.contentRecycler, "cdef");
        assertTrue(second.isFocused());
        assertEquals(0, second.getSelectionStart());
        assertNotNull(findText(fra.contentRecycler, "ab"));
        assertNull(findText(fra.contentRecycler, "abcdef"));
    }

    /**
     * Searches depth-first for the first WebView with content loaded through loadDataWithBaseURL
     * and returns that HTML, or null when none has loaded yet.
     */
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
