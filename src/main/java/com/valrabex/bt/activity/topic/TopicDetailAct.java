/*
 * Shows topics from a list of ids as pages of a vertical pager and can extend that list from the
 * feed the ids came from. onCreate takes the ids either from a scheme URI's id parameter or from
 * the serialized param, and finishes at once when there are none. Otherwise it copies the ids into
 * topicIds, creates the pager and then calls initContent. initContentView reads both pager and
 * topicIds, so they must be set first. The adapter and the activity share topicIds, and
 * appendTopics grows it when MoreIdsCallback brings the next page. The activity is the adapter's
 * loader listener, and its refresh performs the one-time scroll to comments.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.adapter.topic.detail.TopicDetailPagerAdapter;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.bt.bean.topic.detail.TopicDetailIdsParam;
import com.valrabex.bt.fragment.topic.detail.TopicDetailLoaderFragment;
import com.valrabex.bt.fragment.topic.detail.TopicDetailRefreshable;
import com.valrabex.bt.view.VerticalViewPager;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic's detail page: one TopicDetailLoaderFragment per topic id, on a vertical pager, so that
 * a list's topics can be read one after the other. When the ids came from a paged list (the
 * param's type), reaching the last page fetches the list's next page and adds its topics.
 */
public class TopicDetailAct extends BtFragmentActivity implements TopicDetailRefreshable
{
    /**
     * Lets loadMoreIds skip while a next-page request is still running, so quick page changes at
     * the end send only one request.
     */
    private final int moreIdsTaskId = 1;

    private TopicDetailIdsParam param;
    private VerticalViewPager pager;
    private TopicDetailPagerAdapter adapter;
    private List<String> topicIds;
    private boolean toComments;

    public static void start(Activity activity, TopicDetailIdsParam param, String traceId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicDetailAct.class);
        intent.putExtra("param", param);
        intent.putExtra("traceId", traceId);
        activity.startActivity(intent);
    }

    public static void startWithTopicId(Activity activity, String topicId)
    {
        startWithTopicId(activity, topicId, "");
    }

    public static void startWithTopicId(Activity activity, String topicId, String traceId)
    {
        start(activity, TopicDetailIdsParam.newInstance(topicId), traceId);
    }

    /**
     * The topic as opened from a product's page: the detail names the product it came from.
     */
    public static void startWithRelatedProduct(Activity activity, String topicId, String traceId, String relatePid)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicDetailAct.class);
        intent.putExtra("param", TopicDetailIdsParam.newInstance(topicId));
        intent.putExtra("traceId", traceId);
        intent.putExtra("relatePid", relatePid);
        activity.startActivity(intent);
    }

    /**
     * The topic with its comments in view (e.g. from a comment notice).
     */
    public static void startLockedToComment(Activity activity, String topicId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicDetailAct.class);
        intent.putExtra("param", TopicDetailIdsParam.newInstance(topicId));
        intent.putExtra("toComments", true);
        activity.startActivity(intent);
    }

    /**
     * A topic link of the app's scheme: the topic's id in the "id" query parameter.
     */
    public static void startFromUri(Activity activity, String uri)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicDetailAct.class);
        intent.setData(Uri.parse(uri));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null)
        {
            // When the intent carries a URI, its id parameter is used and any param extra is
            // ignored. A missing id becomes an empty string rather than null.
            param = TopicDetailIdsParam.newInstance(StringUtils.nullToEmpty(uri.getQueryParameter("id")));
        } else
        {
            param = (TopicDetailIdsParam) intent.getSerializableExtra("param");
        }
        // With nothing to show, the activity closes before any view is built.
        if (param == null || CollectionUtil.isEmpty(param.getTopicIds()))
        {
            finish();
            return;
        }
        toComments = intent.getBooleanExtra("toComments", false);
        // A copy is made, so adding next-page ids does not change the param's own list.
        topicIds = new ArrayList<>(param.getTopicIds());

        pager = new VerticalViewPager(this);
        pager.setId(ViewIds.topicDetailPager);
        getDecorView().getContentFrame().addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initContent();
    }

    @Override
    protected void initContentView()
    {
        // The start position is clamped into the list. With 3 ids, a position of 5 opens index 2
        // and a position of -1 opens index 0.
        int position = Math.max(0, Math.min(param.getPosition(), topicIds.size() - 1));
        adapter = new TopicDetailPagerAdapter(this, getSupportFragmentManager());
        adapter.setInitArgs(position, StringUtils.nullToEmpty(getIntent().getStringExtra("traceId")),
                StringUtils.nullToEmpty(getIntent().getStringExtra("relatePid")));
        adapter.setLoaderListener(this);
        adapter.setData(topicIds);
        pager.setAdapter(adapter);
        // false jumps straight to the page without the scroll animation.
        pager.setCurrentItem(position, false);
        // This listener is added after setCurrentItem, so the starting page itself does not
        // trigger a load, even when it is the last one.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // Selecting the last page, for example index 19 of 20 ids, asks for more.
                // loadMoreIds itself drops the call when there is no source or a request is
                // already running.
                if (position >= topicIds.size() - 1)
                {
                    loadMoreIds();
                }
            }
        });
    }

    /**
     * The first page has its detail: a page opened for its comments scrolls to them, once the
     * content fragment is in place.
     */
    @Override
    public void refresh()
    {
        if (!toComments)
        {
            return;
        }
        // The flag is cleared first, so later refresh calls do not scroll again.
        toComments = false;
        // The lookup is posted rather than run at once. If the page fragment is still not found
        // when it runs, the scroll is skipped.
        pager.post(new Runnable()
        {
            @Override
            public void run()
            {
                TopicDetailLoaderFragment page = currentPage();
                if (page != null)
                {
                    page.scrollToComments();
                }
            }
        });
    }

    private TopicDetailLoaderFragment currentPage()
    {
        // The shown page's fragment is found by its topicId argument, not by position, among all
        // fragments the manager holds. The instanceof test also skips any null entries in that
        // list.
        String topicId = adapter.getDataItem(pager.getCurrentItem());
        for (Fragment fragment : getSupportFragmentManager().getFragments())
        {
            if (fragment instanceof TopicDetailLoaderFragment && fragment.getArguments() != null
                    && StringUtils.nullToEmpty(topicId).equals(fragment.getArguments().getString("topicId")))
            {
                return (TopicDetailLoaderFragment) fragment;
            }
        }
        return null;
    }

    /**
     * The next page of the list the ids came from, by the param's type; a single topic has none.
     */
    private RequestParams nextIdsRequest(int page)
    {
        // A param without a positive page size pages by 20.
        int size = param.getPageSize() > 0 ? param.getPageSize() : 20;
        switch (param.getType())
        {
            case TopicDetailIdsParam.TYPE_HOME_MAIN:
                return TopicApi.recommendIndex(param.getAppOpenCount(), param.getLastTopicUpdateTimeSec(), param.getLastRequestMillis(), page, size);
            case TopicDetailIdsParam.TYPE_HOME_NEWEST:
                return TopicApi.newestTopics(page, size);
            case TopicDetailIdsParam.TYPE_HOME_HOT:
                return TopicApi.hotTopicList(page, size);
            case TopicDetailIdsParam.TYPE_HOME_USER_ARTICLE:
                return TopicApi.userRecommendArticles(page, size);
            case TopicDetailIdsParam.TYPE_HOME_NEWS:
                return TopicApi.newsTopics(page, size);
            case TopicDetailIdsParam.TYPE_SCENE:
                return TopicApi.sceneTopicList(param.getSceneId(), page, size);
            // TYPE_NONE and any other unlisted type have no source feed, so no request is made.
            default:
                return null;
        }
    }

    private void loadMoreIds()
    {
        if (param.isTypeNone() || isHttpTaskRunning(moreIdsTaskId))
        {
            return;
        }
        // Asks for the page after the last one loaded. pageNum only moves forward when the answer
        // arrives, in appendTopics.
        RequestParams request = nextIdsRequest(param.getPageNum() + 1);
        if (request != null)
        {
            executeHttpTask(moreIdsTaskId, request, new MoreIdsCallback(this));
        }
    }

    /**
     * Adds the topics of the list's next page that are not shown yet (banners and type "4" are no
     * detail pages).
     */
    void appendTopics(List<Topic> topics)
    {
        // The page counter advances on every answer that gets here, even one that adds nothing.
        param.setPageNum(param.getPageNum() + 1);
        boolean added = false;
        for (Topic topic : topics)
        {
            // Ids already in the list are skipped, so a topic that appears on two feed pages still
            // gets only one detail page.
            if (!"4".equals(topic.getType()) && !topicIds.contains(topic.getId()))
            {
                topicIds.add(topic.getId());
                added = true;
            }
        }
        if (added)
        {
            // The shared list is set again and the adapter is told, so the new ids become pages
            // after the existing ones.
            adapter.setData(topicIds);
            adapter.notifyDataSetChanged();
        } else
        {
            // Nothing new: the list has ended.
            param.setType(TopicDetailIdsParam.TYPE_NONE);
        }
    }

    /**
     * Handles the answer for the feed's next page and passes its topics to appendTopics.
     */
    static class MoreIdsCallback extends BaseRequestCallback<TopicListResult>
    {
        private final TopicDetailAct activity;

        MoreIdsCallback(TopicDetailAct activity)
        {
            super(TopicListResult.class);
            this.activity = activity;
        }

        @Override
        public void onTaskResult(TopicListResult data)
        {
            // An answer that comes after the activity began finishing, or that has no topic list,
            // is dropped. pageNum then stays the same, so the next load asks for the same page
            // again.
            if (!activity.isFinishing() && data != null && data.getTopic() != null)
            {
                activity.appendTopics(data.getTopic());
            }
        }
    }
}
