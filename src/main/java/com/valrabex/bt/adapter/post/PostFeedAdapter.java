/*
 * List adapter for the two-column post feed. Each list row shows two consecutive items, so
 * getCount halves the item count, rounding up, and PostRowHolder fetches items by row index. The
 * adapter also holds the shared card width and the click listener that cells read directly.
 */
package com.valrabex.bt.adapter.post;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.config.Dimens;

public class PostFeedAdapter extends PostListAdapter<PostBaseType> implements Dimens {

    /**
     * Read directly by PostCell; while it is null, card clicks are dropped.
     */
    OnPostItemClickListener listener;
    /**
     * Example: on a 1080px screen at density 3, 30dp is 90px, so itemWidth = (1080 - 90) / 2 =
     * 495px.
     */
    int itemWidth = (screenWidth - DensityUtil.dpToPx(30.0F)) / 2;

    @Override
    protected ExViewHolder createViewHolder(int pos) {
        // 两图位
        if (getItem(pos).getType() == 1) {
            return new PostRowHolder(this);
        }
        return null;
    }

    /** 置监听 */
    public void setListener(OnPostItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rows round up: 5 items give (5 + 1) / 2 = 3 rows, and the last row has only a left item.
     */
    @Override
    public int getCount() {
        // 每行显示两项
        return (super.getCount() + 1 ) / 2;
    }
}
