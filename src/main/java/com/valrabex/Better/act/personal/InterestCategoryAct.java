/*
 * Opens the interest category screen for a result, passing an InterestInfo and an edit-mode flag
 * as extras. onCreate places an InterestCategoryFra in the activity, and the title bar shows a
 * fixed caption in the app font.
 */
package com.valrabex.Better.act.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.Better.bean.personal.InterestInfo;
import com.valrabex.Better.util.FontHelper;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 兴趣分类
 */
public class InterestCategoryAct extends JzydFragmentActivity {
	public static void start(Activity act, InterestInfo interestInfo, boolean isEditMode, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(act, InterestCategoryAct.class);
		intent.putExtra("interestInfo", interestInfo);
		// The key is spelled "isEditModel", the same spelling initData and InterestCategoryFra
		// read it back with.
		intent.putExtra("isEditModel", isEditMode);
		act.startActivityForResult(intent, requestCode);
	}
	
	private boolean isEditMode;
	
	@Override
	protected void initData() {
		isEditMode = getIntent().getBooleanExtra("isEditModel", false);
	}

	@Override
	protected void initTitleView() {
		FontHelper.applyFont(addTitleMiddleTextView("编辑兴趣"));
	}

	@Override
	protected void initContentView() {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragment(InterestCategoryFra.class.getName());
	}
}
