/*
 * Pairs a header or footer view with the view type value that WrapAdapter assigns it.
 */
package com.valrabex.bt.view.recycle;

import android.view.View;

/**
 * WrapAdapter里头和尾view的封装
 */
public class WrapItemInfo {

    final WrapAdapter adapter;
    public int position;
    public View view;

    public WrapItemInfo(WrapAdapter adapter){
        this.adapter = adapter;
    }
}
