/*
 * Builds the intent for the post detail screen with the postId and traceId extras and hosts
 * PostDetailFra, which reads both to request the post; every start method goes through
 * createIntent, so both extras are always set.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * 帖子详情: one post with its pictures, products and comments (PostDetailFra).
 */
public class PostDetailAct extends BtFragmentActivity
{
    public static void start(Activity activity, String postId)
    {
        // Without a trace id an empty string is sent rather than null.
        start(activity, postId, "");
    }

    public static void start(Activity activity, String postId, String traceId)
    {
        activity.startActivity(createIntent(activity, postId, traceId));
    }

    /**
     * Lets the caller get onActivityResult under requestCode once this screen closes.
     */
    public static void startForResult(Activity activity, String postId, String traceId, int requestCode)
    {
        activity.startActivityForResult(createIntent(activity, postId, traceId), requestCode);
    }

    /**
     * For a scheme link: the post's id is the link's "id" query parameter.
     */
    public static void startFromUri(Activity activity, String uri)
    {
        // A link without an id gives a null postId; the trace id is then empty.
        start(activity, Uri.parse(uri).getQueryParameter("id"));
    }

    private static Intent createIntent(Activity activity, String postId, String traceId)
    {
        Intent intent = new Intent(activity, PostDetailAct.class);
        intent.putExtra("postId", postId);
        intent.putExtra("traceId", traceId);
        return intent;
    }

    @Override
    protected void initTitleView()
    {
        addTitleMiddleTextViewWithBack("帖子详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(PostDetailFra.class.getName());
    }
}
