/*
 * Callback SearchPostHolder fires when a post cell is tapped, with the view and its post.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;

import com.valrabex.bt.bean.search.SearchPost;

/**
 * 描述: 搜索图片点击回调
 *
 */
public interface OnPostClickListener {

    void onItemClick(View v, SearchPost post);

}
