package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.helper.FontManager;

/**
 * A news picture's page ("想要" / "哪有卖"): the picture, who wants it, and the products where it
 * is sold (TopicNewsPicFra).
 */
public class TopicNewsPicAct extends BtFragmentActivity
{
    /**
     * picId goes into the intent as "picId", the key the fragment requests with.
     */
    public static void start(Activity activity, String picId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicNewsPicAct.class);
        intent.putExtra("picId", picId);
        activity.startActivity(intent);
    }

    /**
     * A news picture link of the app's scheme: the picture's id in the "id" query parameter.
     */
    public static void startWithUri(Activity activity, String uri)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicNewsPicAct.class);
        intent.setData(Uri.parse(uri));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null)
        {
            // A link's "id" replaces any picId extra; a missing parameter becomes "" rather than
            // null.
            getIntent().putExtra("picId", StringUtils.nullToEmpty(uri.getQueryParameter("id")));
        }
        // Added by class name with no arguments, so TopicNewsPicFra reads picId from this
        // activity's intent.
        addFragment(TopicNewsPicFra.class.getName());
    }

    @Override
    protected void initTitleView()
    {
        addTitleLeftBackView();
        FontManager.applyRegularFont(addTitleMiddleTextView("图片详情"));
    }
}
