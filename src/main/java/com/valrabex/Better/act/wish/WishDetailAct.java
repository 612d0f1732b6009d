/*
 * Opens the detail screen for one wish. start puts the wish id under "wishId", and onCreate
 * attaches WishDetailFra, which reads that id and does all the loading and display.
 */
package com.valrabex.Better.act.wish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.lib.activity.JzydFragmentActivity;

public class WishDetailAct extends JzydFragmentActivity
{

	/**
	 * Launched without a result; each related-wish click opens another instance of this activity
	 * on top.
	 */
	public static void start(Activity from, String boxId)
	{
		Intent intent = new Intent();
		intent.setClass(from, WishDetailAct.class);
		intent.putExtra("wishId", boxId);
		from.startActivity(intent);
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initTitleView()
	{
	}

	@Override
	protected void initContentView()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addFragment(WishDetailFra.class.getName());
	}

}
