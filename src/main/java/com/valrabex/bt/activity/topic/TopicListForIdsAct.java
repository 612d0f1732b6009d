package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.main.home.HomePageTopicMultiFra;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.helper.FontManager;

/**
 * A list of the topics of given ids (comma separated), under a title: the home feed's "topic_list"
 * page, which fetches them by their ids.
 */
public class TopicListForIdsAct extends BtFragmentActivity
{
    /**
     * ids is one comma-separated string; the title is shown as given.
     */
    public static void startWithIds(Activity activity, String ids, String title)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicListForIdsAct.class);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * A topic list link of the app's scheme: the ids in the "id" query parameter, the title in
     * "title".
     */
    public static void startWithUri(Activity activity, String uri)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicListForIdsAct.class);
        intent.setData(Uri.parse(uri));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A link's "id" and "title" replace any extras, so the fragment and initTitleView read
        // from one place either way.
        if (uri != null)
        {
            // A missing query parameter becomes "" rather than null.
            intent.putExtra("ids", StringUtils.nullToEmpty(uri.getQueryParameter("id")));
            intent.putExtra("title", StringUtils.nullToEmpty(uri.getQueryParameter("title")));
        }
        TopicListCategory category = new TopicListCategory();
        category.setType("topic_list");
        // The ids travel in the category's extend field of a "topic_list" category.
        category.setExtend(StringUtils.nullToEmpty(intent.getStringExtra("ids")));
        category.setTitle(StringUtils.nullToEmpty(intent.getStringExtra("title")));
        addFragment(HomePageTopicMultiFra.newInstance(this, category, 0, 0));
    }

    @Override
    protected void initTitleView()
    {
        addTitleLeftBackView();
        // This reads the extra, which onCreate has already filled from the uri for a link.
        FontManager.applyRegularFont(addTitleMiddleTextView(StringUtils.nullToEmpty(getIntent().getStringExtra("title"))));
    }
}
