/*
 * Callback that PostTileClickListener calls with the post whose tile was tapped.
 */
package com.valrabex.bt.adapter.grid;

import com.valrabex.bt.bean.community.post.PostInfo;

/**
 * 帖子点击监听
 */
public interface PostClickListener {

    void onPostClick(PostInfo post);
}
