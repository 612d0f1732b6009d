/*
 * Opens a two-column wish list for one product. start passes the product id under "productId", and
 * onCreate attaches WishListTwoColFra. The activity itself only adds a title with a back button.
 */
package com.valrabex.Better.act.wish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.lib.activity.JzydFragmentActivity;

public class WishListTwoColAct extends JzydFragmentActivity
{
	public static void start(Activity from, String productId)
	{
		Intent intent = new Intent();
		intent.setClass(from, WishListTwoColAct.class);
		intent.putExtra("productId", productId);
		from.startActivity(intent);
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initTitleView()
	{
		addTitleMiddleTextViewWithBack("");
	}

	@Override
	protected void initContentView()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addFragment(WishListTwoColFra.class.getName());
	}

}
