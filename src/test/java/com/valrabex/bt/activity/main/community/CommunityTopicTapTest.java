/*
 * Hosts CommunityFra in a bare FragmentActivity with no user signed in, waits for its topic page
 * to list topics, clicks the first row and checks that the started intent targets TopicDetailAct
 * with that topic's id.
 */
package com.valrabex.bt.activity.main.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.bean.topic.detail.TopicDetailIdsParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * The community tab's topic page: tapping a topic opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTopicTapTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Returns null until the tab has added the topic page; the polling condition relies on that
     * null.
     */
    private static CommunityIndexTopicFra topicPage(CommunityFra tab) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof CommunityIndexTopicFra) {
                return (CommunityIndexTopicFra) page;
            }
        }
        return null;
    }

    @Test
    public void tappingATopicOpensItsDetail() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityFra tab = CommunityFra.newInstance(activity);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ServerRule.idleUntil(() -> topicPage(tab) != null && topicPage(tab).getListAdapter().getCount() > 0);

        CommunityIndexTopicFra page = topicPage(tab);
        // The row comes straight from the adapter and is clicked on its own, so this passes only
        // if the row returned by getView carries the click handling.
        page.getListAdapter().getView(0, null, page.getListView()).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailAct.class.getName(), opened.getComponent().getClassName());
        // The param extra is a serialized TopicDetailIdsParam whose id list prints as [8] for the
        // one tapped topic, 8.
        assertEquals("[8]", ((TopicDetailIdsParam) opened.getSerializableExtra("param")).getTopicIds().toString());
    }
}
