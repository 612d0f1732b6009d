package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * 帖子广场: the posts of one element of the post square (argument "elementId"), page by page.
 */
public class PostListForElementAct extends BtFragmentActivity
{
    public static void start(Activity activity, String elementId, String title)
    {
        Intent intent = new Intent(activity, PostListForElementAct.class);
        // "elementId" is the key PostListForElementFra reads. "title" is shown in the title bar.
        intent.putExtra("elementId", elementId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * For a scheme link: its "id" and "title" query parameters.
     */
    public static void startWithUri(Activity activity, String uri)
    {
        Uri data = Uri.parse(uri);
        // A missing parameter passes null. A null title then shows as empty.
        start(activity, data.getQueryParameter("id"), data.getQueryParameter("title"));
    }

    @Override
    protected void initTitleView()
    {
        String title = getIntent().getStringExtra("title");
        // No title gives empty title text, not null.
        addTitleMiddleTextViewWithBack(title == null ? "" : title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(PostListForElementFra.class.getName());
    }
}
