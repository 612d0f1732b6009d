package com.valrabex.bt.h.collect;

import com.valrabex.bt.bean.community.post.PostInfo;

/**
 * 帖子收藏 监听。
 */
public interface PostCollectListener {

    /**
     * 帖子被收藏或取消收藏。
     *
     * @param postInfo 帖子。
     */
    void onPostCollectChanged(PostInfo postInfo);

    /**
     * 帖子被删除。
     *
     * @param postInfo 贴子
     */
    void onPostDeleted(PostInfo postInfo);
}
