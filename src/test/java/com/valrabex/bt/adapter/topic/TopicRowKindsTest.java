/*
 * Puts a TopicAdapter in a real ListView, lays it out and tells each row's kind by which views it
 * holds. Article rows have a description and an author; picture rows have a labelled date and
 * neither of the other two. The data is then swapped so that positions change kind, and
 * notifyDataSetChanged has to give each position a row of its new kind instead of a recycled row
 * of the old one.
 */
package com.valrabex.bt.adapter.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.topic.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A topic list mixing kinds: each row takes the layout of its topic's kind, also when rows are reused. */
@RunWith(RobolectricTestRunner.class)
public class TopicRowKindsTest {

    /**
     * Fills in every field that either layout reads, so the same helper feeds both kinds of row.
     */
    private static Topic topic(String title, String type, String typeId) {
        Topic topic = new Topic();
        topic.setTitle(title);
        topic.setType(type);
        topic.setType_id(typeId);
        topic.setDesc("desc of " + title);
        topic.setDatestr("06-01");
        CUser author = new CUser();
        author.setNickname("Lina");
        topic.setUser(author);
        return topic;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * An article row shows the title, the description built by topic() and the author's nickname.
     */
    private static void assertArticleRow(View row, String title) {
        assertEquals(title, text(row, ViewIds.tv_title));
        assertEquals("desc of " + title, text(row, ViewIds.tv_desc));
        assertEquals("Lina", text(row, ViewIds.tv_author));
    }

    /**
     * A picture row is recognised by having no description or author view at all. Its date text is
     * the topic's datestr, a space and a fixed label.
     */
    private static void assertPictureRow(View row, String title) {
        assertEquals(title, text(row, ViewIds.tv_title));
        assertEquals("06-01 \u6536\u85cf", text(row, ViewIds.tv_date));
        assertNull(row.findViewById(ViewIds.tv_desc));
        assertNull(row.findViewById(ViewIds.tv_author));
    }

    @Test
    public void onlyAnOriginalWebTopicGetsTheArticleRowOthersGetThePictureRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicAdapter adapter = new TopicAdapter();
        adapter.setData(Arrays.asList(
                topic("original", Topic.TYPE_WEBVIEW, "1"),
                topic("reposted", Topic.TYPE_WEBVIEW, "0"),
                topic("plain", Topic.TYPE_NORMAL, "1"),
                topic("original again", Topic.TYPE_WEBVIEW, "1")));
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // 600 × 2000 px is tall enough for all four rows to become children, so getChildAt can
        // reach each position.
        activity.setContentView(list, new ViewGroup.LayoutParams(600, 2000));
        // Pumping the main looper runs the pending layout pass that creates the row children.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, list.getChildCount());
        assertArticleRow(list.getChildAt(0), "original");
        assertPictureRow(list.getChildAt(1), "reposted");
        assertPictureRow(list.getChildAt(2), "plain");
        assertArticleRow(list.getChildAt(3), "original again");

        // Rebinding reverses the kinds: the list hands each position a row of its new kind.
        adapter.setData(Arrays.asList(
                topic("plain", Topic.TYPE_NORMAL, "1"),
                topic("original", Topic.TYPE_WEBVIEW, "1")));
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        // The data now has two topics, so after relayout the list holds only two children.
        assertEquals(2, list.getChildCount());
        assertPictureRow(list.getChildAt(0), "plain");
        assertArticleRow(list.getChildAt(1), "original");
    }
}
