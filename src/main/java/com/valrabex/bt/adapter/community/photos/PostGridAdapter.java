/*
 * Shows posts as a grid three photos wide. The list gets row counts from getCount, and the cells
 * get the real item count from getPhotoCount.
 */
package com.valrabex.bt.adapter.community.photos;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.config.Dimens;

/**
 * DESC：帖子图片适配器
 */
public class PostGridAdapter extends ExAdapter<PostInfo> implements Dimens
{

    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        return new PhotoRowHolder(this);
    }

    @Override
    public int getCount()
    {
        int count = super.getCount();
        // Rounds up to whole rows. For example, 7 photos give (7 + 2) / 3 = 3 rows.
        return count > 0 ? (count + 3 - 1) / 3 : 0;
    }

    /**
     * 图片总数（未按行折算）
     */
    int getPhotoCount()
    {
        return super.getCount();
    }

}
