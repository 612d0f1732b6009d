/*
 * Robolectric tests that host the user-topic fragments against the stub server from ServerRule.
 * They wait with ServerRule.idleUntil because the lists fill only after the server answers. The
 * other-user fragment is added by hand and paged with loadNextPage. The self fragment is reached
 * through TopicListPublishUserAct after server.signIn, and the last test publishes through
 * ArticlePublishAct to watch that open list grow.
 */
package com.valrabex.bt.fragment.topic.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.publish.article.ArticlePublishActTest;
import com.valrabex.bt.activity.topic.user.TopicListPublishUserAct;
import com.valrabex.bt.bean.topic.Topic;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.ServerRule;

/**
 * Another user's published topics, from the stub server, a page at a time: the first page, then
 * the rest on load-more, which then ends; the signed-in user's own open on the page with the draft.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListPublishUserFraTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Polls until the adapter exists and holds at least the given number of rows. The null check
     * matters because the adapter may not be set before the first page arrives.
     */
    private static void waitForRows(TopicListPublishUserOtherFra fra, int rows) throws InterruptedException {
        ServerRule.idleUntil(() -> fra.getListAdapter() != null && fra.getListAdapter().getCount() >= rows);
    }

    @Test
    public void pagesTheUsersPublishedTopics() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicListPublishUserOtherFra fra = TopicListPublishUserOtherFra.newInstance(activity, "101");
        fra.onProgress(3);
        // commitNow attaches the fragment at once, so it is created and started before waitForRows
        // begins polling.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();

        waitForRows(fra, 3);
        assertEquals(3, fra.getListAdapter().getCount());
        // The first page holds three topics, with topic "2" first, and load-more stays on after
        // it.
        assertEquals("2", ((Topic) fra.getListAdapter().getItem(0)).getId());
        assertTrue(fra.getListView().isLoadMoreEnabled());

        // loadNextPage returns true here. The second page adds one row, topic "8", and after it
        // load-more is off.
        assertTrue(fra.loadNextPage());
        waitForRows(fra, 4);
        assertEquals(4, fra.getListAdapter().getCount());
        assertEquals("8", ((Topic) fra.getListAdapter().getItem(3)).getId());
        assertFalse(fra.getListView().isLoadMoreEnabled());
    }

    @Test
    public void theSignedInUsersOwnArticlesOpenOnTheSelfPage() throws Exception {
        // Signing in as 101 before the activity is built makes the signed-in id match the userId
        // extra, which is what gets the self fragment shown.
        server.signIn("101", "Lina", "token-101");
        TopicListPublishUserAct act = Robolectric.buildActivity(TopicListPublishUserAct.class,
                new Intent().putExtra("userId", "101")).setup().get();
        TopicListPublishUserSelfFra fra = (TopicListPublishUserSelfFra) act.getCurrentFragment();
        ServerRule.idleUntil(() -> fra.getListAdapter() != null && fra.getListAdapter().getCount() > 0);

        assertEquals("2", ((Topic) fra.getListAdapter().getItem(0)).getId());
    }

    /** An article the signed-in user publishes shows on the own list already open. */
    @Test
    public void anArticlePublishedShowsOnTheOwnListAlreadyOpen() throws Exception {
        server.signIn("101", "Lina", "token-101");
        TopicListPublishUserAct act = Robolectric.buildActivity(TopicListPublishUserAct.class,
                new Intent().putExtra("userId", "101")).setup().get();
        TopicListPublishUserSelfFra fra = (TopicListPublishUserSelfFra) act.getCurrentFragment();
        ServerRule.idleUntil(() -> fra.getListAdapter() != null && fra.getListAdapter().getCount() > 0);
        // Counted after the first page has loaded, so any later rise comes from the publish alone.
        int before = fra.getListAdapter().getCount();

        // Writes a real 4 by 3 JPEG to disk with ImageIO for the photo picker to read;
        // deleteOnExit removes it when the JVM ends.
        File picture = File.createTempFile("corner", ".jpg");
        picture.deleteOnExit();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ArticlePublishAct editor = Robolectric.buildActivity(ArticlePublishAct.class).setup().get();
        ((EditText) editor.findViewById(ViewIds.searchInput)).setText("My reading corner");
        ArticlePublishActTest.pickPhoto(editor, picture);
        editor.findViewById(ViewIds.publish_button).performClick();
        // The editor finishing is taken as the sign that the publish has gone through.
        ServerRule.idleUntil(editor::isFinishing);

        ServerRule.idleUntil(() -> fra.getListAdapter().getCount() > before);
        assertEquals(before + 1, fra.getListAdapter().getCount());
        // The new article is added at the end, at index before, not at the top.
        assertEquals("My reading corner", ((Topic) fra.getListAdapter().getItem(before)).getTitle());
    }
}
