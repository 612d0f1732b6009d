/*
 * Hosts ArticleSearchProductFra for picking a product; start opens it for a result using the
 * caller's request code.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * 种草动态编辑 添加商品
 *
 */
public class ArticleSearchProductAct extends BtFragmentActivity {

	public static void start(Activity activity, int requestcode) {
		Intent intent = new Intent(activity, ArticleSearchProductAct.class);
		activity.startActivityForResult(intent, requestcode);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initTitleView() {

	}

	@Override
	protected void initContentView() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragment(ArticleSearchProductFra.class.getName());
	}
}
