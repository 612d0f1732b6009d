/*
 * Opens the related posts screen of one brand product and hosts PostListForBrandProductFra, which
 * reads the productId extra put here to page through relationPosts.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * 相关晒单: the posts related to a brand product.
 */
public class PostListForBrandProductAct extends BtFragmentActivity
{
    /**
     * productId is the only extra; the title is fixed to 相关晒单.
     */
    public static void start(Activity activity, String productId)
    {
        Intent intent = new Intent(activity, PostListForBrandProductAct.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView()
    {
        addTitleMiddleTextViewWithBack("相关晒单");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(PostListForBrandProductFra.class.getName());
    }
}
