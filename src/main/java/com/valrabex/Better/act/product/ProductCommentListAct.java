/*
 * Host activity for the product comment list: it shows a "评论" title with a back button and adds
 * ProductCommentListFra in onCreate. start passes productId and wishId as extras, and this
 * activity does not read them itself.
 */
package com.valrabex.Better.act.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 商品评论列表
 * 
 * 
 */
public class ProductCommentListAct extends JzydFragmentActivity {

	public static void start(Activity fromActivity, String productId, String wishId) {
		Intent intent = new Intent();
		intent.setClass(fromActivity, ProductCommentListAct.class);
		intent.putExtra("productId", productId);
		intent.putExtra("wishId", wishId);
		fromActivity.startActivity(intent);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack((CharSequence) "评论");
	}

	@Override
	protected void initContentView() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is added by class name after super.onCreate has set up the base activity.
		addFragment(ProductCommentListFra.class.getName());
	}

}
