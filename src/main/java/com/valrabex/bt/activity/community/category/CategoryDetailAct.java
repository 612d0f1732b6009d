/*
 * Opens the category page: launch starts this activity with the category id as an intent extra,
 * and onCreate hosts CategoryDetailFra, which does all title, content and data work, so the three
 * init hooks here stay empty.
 */
package com.valrabex.bt.activity.community.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * Des:标签页
 */
public class CategoryDetailAct extends BtFragmentActivity {

    public static void launch(Activity act, String categoryId) {
        Intent intent = new Intent(act, CategoryDetailAct.class);
        intent.putExtra("categoryId", categoryId);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(CategoryDetailFra.class.getName());
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initData() {

    }
}
