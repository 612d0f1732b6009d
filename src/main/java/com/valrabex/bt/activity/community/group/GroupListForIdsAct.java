/*
 * Shows a titled list of groups chosen by an id string. start passes the ids and the title as
 * extras. startByUri stores a URL instead, and onCreate copies its query parameters into the same
 * extras before GroupListForIdsFra is attached. initTitleView reads the title back from the
 * extras.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.helper.FontManager;

public class GroupListForIdsAct extends BtFragmentActivity
{
    public static void startByUri(Activity activity, String url)
    {
        Intent intent = new Intent();
        intent.setClass(activity, GroupListForIdsAct.class);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String idStr, String title)
    {
        Intent intent = new Intent();
        intent.setClass(activity, GroupListForIdsAct.class);
        intent.putExtra("ids", idStr);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    private static void readIntentData(Intent intent)
    {
        Uri uri = intent.getData();
        if (uri != null)
        {
            // The URL parameter "id" is stored under "ids", the key the fragment reads. Missing
            // parameters become empty strings.
            intent.putExtra("ids", StringUtils.nullToEmpty(uri.getQueryParameter("id")));
            intent.putExtra("title", StringUtils.nullToEmpty(uri.getQueryParameter("title")));
        }
    }

    @Override
    protected void initContentView()
    {
    }

    @Override
    protected void initTitleView()
    {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A null title becomes empty, so the equals check below cannot throw. Only a title of
        // exactly "种草" is lengthened to "种草小分队"; every other title is shown as given.
        title = StringUtils.nullToEmpty(title);
        if (title.equals("种草"))
        {
            title = "种草小分队";
        }
        TextView view = addTitleMiddleTextView(title);
        FontManager.applyRegularFont(view);
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        readIntentData(getIntent());
        addFragment(GroupListForIdsAct$GroupListForIdsFra.class.getName());
    }
}
