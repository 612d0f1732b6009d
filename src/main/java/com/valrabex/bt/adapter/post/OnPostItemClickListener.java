/*
 * Callback through which a post card reports a click along with its bound post.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.valrabex.bt.bean.community.post.PostInfo;

public interface OnPostItemClickListener {
    /** 点击文章卡 */
    public void onItemClick(View clickView, PostInfo postInfo);

}
