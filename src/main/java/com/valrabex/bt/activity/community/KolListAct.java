package com.valrabex.bt.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * 达人: recommended users (those of the ids given), each with three of their photos.
 */
public class KolListAct extends BtFragmentActivity
{
    public static void startWithIds(Activity activity, String ids, String title)
    {
        Intent intent = new Intent(activity, KolListAct.class);
        // The key "ids" is read by KolListFra; "title" is read by initTitleView.
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * For a scheme link: its "id" (the users' ids) and "title" query parameters.
     */
    public static void startWithUri(Activity activity, String uri)
    {
        Uri data = Uri.parse(uri);
        // A missing parameter gives null. The title then falls back to empty text, and the
        // fragment sends empty ids.
        startWithIds(activity, data.getQueryParameter("id"), data.getQueryParameter("title"));
    }

    @Override
    protected void initTitleView()
    {
        String title = getIntent().getStringExtra("title");
        // A null title is shown as empty text.
        addTitleMiddleTextViewWithBack(title == null ? "" : title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(KolListFra.class.getName());
    }
}
