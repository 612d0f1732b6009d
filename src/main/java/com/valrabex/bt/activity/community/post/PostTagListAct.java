/*
 * Opens the posts of one tag with its title in the bar and hosts PostTagListFra, which reads the
 * tagId extra set here.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * The posts of one tag (argument "tagId"), newest first, page by page.
 */
public class PostTagListAct extends BtFragmentActivity
{
    /**
     * title fills the title bar only; tagId alone selects the posts.
     */
    public static void start(Activity activity, String tagId, String title)
    {
        Intent intent = new Intent(activity, PostTagListAct.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * For a scheme link: its "id" and "title" query parameters.
     */
    public static void startWithUri(Activity activity, String uri)
    {
        Uri data = Uri.parse(uri);
        // A link without an id gives a null tagId to the list's request.
        start(activity, data.getQueryParameter("id"), data.getQueryParameter("title"));
    }

    @Override
    protected void initTitleView()
    {
        String title = getIntent().getStringExtra("title");
        // A missing title shows as an empty string, so the title view is never given null.
        addTitleMiddleTextViewWithBack(title == null ? "" : title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(PostTagListFra.class.getName());
    }
}
