/*
 * Opens a group's detail screen from either a group id or a URL. Both entry points end with
 * "groupId" in the intent extras: start puts it there directly. startByUri stores the URL as
 * intent data, and onCreate copies its "id" query parameter into the extras before
 * GroupDetailActFra is attached.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.theme.ThemeManager;

public class GroupDetailAct extends BtFragmentActivity
{
    public static void start(Activity activity, String groupId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, GroupDetailAct.class);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    /**
     * A missing "id" parameter becomes an empty string rather than null. Without intent data the
     * existing extra is left alone, so a start() launch keeps its id.
     */
    private static void readIntentData(Intent intent)
    {
        Uri uri = intent.getData();
        if (uri != null)
        {
            intent.putExtra("groupId", StringUtils.nullToEmpty(uri.getQueryParameter("id")));
        }
    }

    public static void startByUri(Activity activity, String url)
    {
        Intent intent = new Intent();
        intent.setClass(activity, GroupDetailAct.class);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    protected void initContentView()
    {
    }

    @Override
    protected void initTitleView()
    {
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void initTheme()
    {
        ThemeManager.getInstance().applyTheme(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This must run before addFragment so the fragment's arguments already hold
        // "groupId".
        readIntentData(getIntent());
        addFragment(GroupDetailActFra.class.getName());
    }
}
