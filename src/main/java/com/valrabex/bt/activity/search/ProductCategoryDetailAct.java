/*
 * Hosts ProductCategoryDetailFra for one product category, titled with the name passed in the
 * launch intent. start packs the category id and title as extras; the fragment later reads the id
 * under the same key.
 */
package com.valrabex.bt.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.helper.FontManager;

public class ProductCategoryDetailAct extends BtFragmentActivity {

    public static void start(Activity activity, String categoryId, String title) {
        Intent intent = new Intent();
        // The key is spelled "catetoryId" and must match the lookup in
        // ProductCategoryDetailFra.initViews.
        intent.putExtra("catetoryId", categoryId);
        intent.putExtra("title", title);
        intent.setClass(activity, ProductCategoryDetailAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        // A missing title extra becomes an empty title instead of null.
        String title = StringUtils.nullToEmpty(getIntent().getStringExtra("title"));
        FontManager.applyRegularFont(addTitleMiddleTextView(title));
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(ProductCategoryDetailFra.class.getName());
    }

}
