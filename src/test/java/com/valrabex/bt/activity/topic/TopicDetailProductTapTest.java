package com.valrabex.bt.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.bean.product.TopicDetailProduct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * A product shown in a topic's detail opens the product's page when its row is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailProductTapTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static int productRow(ListView list) {
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof TopicDetailProduct) {
                return i;
            }
        }
        return -1;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tappingTheProductOpensItsPage() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailAct.startWithTopicId(launcher, "2");
        Activity topic = Robolectric.buildActivity(TopicDetailAct.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ServerRule.idleUntil(() -> productRow((ListView) topic.findViewById(ViewIds.topicDetailListView)) >= 0);

        ListView list = (ListView) topic.findViewById(ViewIds.topicDetailListView);
        int row = productRow(list);
        list.getAdapter().getView(row, null, list).findViewById(ViewIds.v_product_info).performClick();

        Intent opened = shadowOf(topic).getNextStartedActivity();
        assertEquals(ProductInfoAct.class.getName(), opened.getComponent().getClassName());
        assertEquals("p21", opened.getStringExtra("productId"));
        Activity page = Robolectric.buildActivity(ProductInfoAct.class, opened).setup().get();
        ServerRule.idleUntil(() -> shows(page.getWindow().getDecorView(), "Paper lamp no. 15"));
        assertTrue(shows(page.getWindow().getDecorView(), "Paper lamp no. 15"));
    }
}
