/*
 * Hosts the wish-list category picker. start launches this activity for a result, with the current
 * goods category and scenes as extras. onCreate attaches WishCategoryListFra, which does the
 * picking and returns the selection. The title bar gets only a back-enabled middle title with the
 * app font applied.
 */
package com.valrabex.Better.act.wish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.Better.bean.common.CategoryGoods;
import com.valrabex.Better.bean.common.CategoryScene;
import com.valrabex.Better.util.FontHelper;
import com.valrabex.lib.activity.JzydFragmentActivity;

import java.util.ArrayList;

/**
 * 心愿单分类列表选择
 */
public class WishCategoryListAct extends JzydFragmentActivity
{

	/**
	 * The caller must handle requestCode in its onActivityResult; WishEditAct uses 21 for this.
	 */
	public static void start(Activity from, CategoryGoods category, ArrayList<CategoryScene> scenes, int requestCode)
	{
		Intent intent = new Intent();
		intent.setClass(from, WishCategoryListAct.class);
		intent.putExtra("categoryGoods", category);
		intent.putExtra("categoryScenes", scenes);
		from.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initTitleView()
	{
		FontHelper.applyFont(addTitleMiddleTextViewWithBack(""));
	}

	@Override
	protected void initContentView()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addFragment(WishCategoryListFra.class.getName());
	}

}
