/*
 * openRow starts TopicDetailAct for a topic id and waits until the detail list holds an item of
 * the requested class. It returns a row view built by the adapter for the first such item. One
 * test taps the product in topic 2 and follows the started intent to p21's product page. The other
 * test signs in and taps the like button in topic 1's 评论 收藏 分享 喜欢 row, then waits for the stub
 * server to record the like.
 */
package com.valrabex.bt.activity.topic;

import static com.valrabex.bt.ViewTexts.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterShareItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * Rows of a topic's detail: a product shown in it opens the product's page, and the row of
 * 评论 收藏 分享 喜欢 likes the topic on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailRowTapsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Returns the index of the first adapter item of the given class, or -1. It also gives -1
     * while the list or its adapter is still null, so the wait below can call it before the topic
     * has loaded.
     */
    private static int row(ListView list, Class<?> kind) {
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (kind.isInstance(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the topic and returns the view of its first row of the kind, once shown. */
    private static View openRow(String topicId, Class<?> kind) throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailAct.startWithTopicId(launcher, topicId);
        Activity topic = Robolectric.buildActivity(TopicDetailAct.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The list is looked up again on each check, because it may not exist when waiting starts.
        ServerRule.idleUntil(() -> row((ListView) topic.findViewById(ViewIds.topicDetailListView), kind) >= 0);
        ListView list = (ListView) topic.findViewById(ViewIds.topicDetailListView);
        // The row is built with a null convertView and is not attached to the list. Taps on it
        // still run its listeners, which start activities from the topic screen.
        return list.getAdapter().getView(row(list, kind), null, list);
    }

    @Test
    public void tappingTheProductOpensItsPage() throws Exception {
        View product = openRow("2", TopicDetailProduct.class);
        product.findViewById(ViewIds.v_product_info).performClick();
        // The row's context is the topic activity, whose started intents are then read.
        Activity topic = (Activity) product.getContext();

        Intent opened = shadowOf(topic).getNextStartedActivity();
        assertEquals(ProductInfoAct.class.getName(), opened.getComponent().getClassName());
        // The product row of topic 2 opens p21, and p21's page must show the title "Paper lamp no.
        // 15" once it loads.
        assertEquals("p21", opened.getStringExtra("productId"));
        Activity page = Robolectric.buildActivity(ProductInfoAct.class, opened).setup().get();
        ServerRule.idleUntil(() -> findText(page.getWindow().getDecorView(), "Paper lamp no. 15") != null);
        assertNotNull(findText(page.getWindow().getDecorView(), "Paper lamp no. 15"));
    }

    @Test
    public void theRowsLikeLikesTheTopicOnTheServer() throws Exception {
        server.signIn("101", "Lina", "token-101");
        View bar = openRow("1", TopicDetailAdapterShareItem.class);

        bar.findViewById(ViewIds.likeButton).performClick();

        ServerRule.idleUntil(() -> server.state().likedTopicIds("101").contains("1"));
        assertTrue(server.state().likedTopicIds("101").contains("1"));
    }
}
