/*
 * Lists web order pages in a ListView and opens the tapped one in the in-app browser with its URL
 * and title. onCreate sets a bare ListView as the content, initData builds the adapter and its
 * click listener, and initContentView attaches the adapter to that ListView.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.adapter.grid.WebOrderAdapter;
import com.valrabex.bt.bean.launcher.WebOrder;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.helper.WebOrderUtils;

/**
 * 我的订单: the shops' order pages (from the launch config, or the default ones); a row opens the
 * shop's order page in the browser.
 */
public class PersonalOrderListAct extends BtActivity implements AdapterDataObserver {

    private WebOrderAdapter adapter;

    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalOrderListAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        adapter = new WebOrderAdapter();
        // Only the default orders from WebOrderUtils are loaded here.
        adapter.setData(WebOrderUtils.getDefaultWebOrders());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initTitleView() {
        FontManager.applyRegularFont(addTitleMiddleTextViewWithBack("我的订单"));
    }

    /**
     * Assumes the content frame's first child is the ListView set in onCreate; any other first
     * child fails the cast.
     */
    @Override
    protected void initContentView() {
        ((ListView) getDecorView().getContentFrame().getChildAt(0)).setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, View view) {
        WebOrder order = adapter.getItem(position);
        // A row with no WebOrder opens nothing.
        if (order != null) {
            BrowserActivity.startActivity(this, order.getUrl(), order.getTitle());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ListView(this));
    }
}
