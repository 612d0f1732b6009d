/*
 * Adapts posts into two-column rows built by PostGridPairViewHolder, and getCount reports rows.
 * updatePost keeps the list in step with a post's collect state: it removes posts that are no
 * longer collected and puts newly collected ones on top.
 */
package com.valrabex.bt.adapter.grid;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.config.Dimens;

/**
 * 帖子两列网格Adapter
 */
public class PostGridAdapter extends ExAdapter<PostInfo> implements Dimens {

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new PostGridPairViewHolder(PostGridAdapter.this);
    }

    /**
     * 更新收藏
     */
    public void updatePost(PostInfo info) {
        if (info != null) {
            // An uncollected post is removed by id. The loop is bounded by super.getCount()
            // because this class's getCount counts rows, not posts.
            if (!info.getDynamic().is_collect()) {
                // 移除收藏
                for (int i = 0; i < super.getCount(); i++) {
                    if (getItem(i).getId().equals(info.getId())) {
                        removeItem(i);
                        notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                // 加入收藏置顶
                addItem(0, info.deepClone());
                notifyDataSetChanged();
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (super.getCount() + 1) / 2;
    }
}
