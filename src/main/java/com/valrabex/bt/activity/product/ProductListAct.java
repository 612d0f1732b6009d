/*
 * Hosts ProductListFra under a header taken from the title extra. It can be started with a URI
 * that carries id and title query parameters, or with ids and title extras. handleIntent copies
 * the URI form into those same extras before the fragment is added, so either start leaves the
 * intent with the same keys.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.helper.FontManager;

public class ProductListAct extends BtFragmentActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        FontManager.applyRegularFont(addTitleMiddleTextView(StringUtils.nullToEmpty(getIntent().getStringExtra("title"))));
    }

    @Override
    protected void initContentView() {
    }

    public static void start(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, ProductListAct.class);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    public static void startWithIds(Context activity, String ids, String title) {
        Intent intent = new Intent();
        intent.setClass(activity, ProductListAct.class);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    private void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        // With no URI the extras stay as passed; missing query parameters are stored as empty
        // strings.
        if (null != uri) {
            String ids = uri.getQueryParameter("id");
            String title = uri.getQueryParameter("title");
            intent.putExtra("ids", StringUtils.nullToEmpty(ids));
            intent.putExtra("title", StringUtils.nullToEmpty(title));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        // Added after handleIntent, so the intent already holds the ids and title extras by then.
        addFragment(ProductListFra.class.getName());
    }
}
