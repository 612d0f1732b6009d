/*
 * Lists interest categories three per row. It also holds the column width and row spacing that the
 * row and cell holders read when they build their views.
 */
package com.valrabex.bt.adapter.grid;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.pesonal.InterestCategory;
import com.valrabex.bt.config.Dimens;

import java.util.List;

/**
 * DESC：我的兴趣分类列表
 */
public class InterestCategoryAdapter extends ExAdapter<InterestCategory> implements Dimens
{
    /**
     * One third of the screen width. The cells size their icons to half of this.
     */
    int itemSize = screenWidth / 3;
    /**
     * Used by InterestRowHolder as the top and bottom padding of every row.
     */
    int spacing;

    public InterestCategoryAdapter(int spacing)
    {
        this.spacing = spacing;
    }

    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        return new InterestRowHolder(this);
    }

    @Override
    public int getCount()
    {
        int count = super.getCount();
        // Row count rounded up. For example, 4 categories give (4 + 2) / 3 = 2 rows.
        return count > 0 ? (count + 3 - 1) / 3 : 0;
    }

    /**
     * 是否有选中的兴趣分类
     * @return true有|false无
     */
    public boolean hasCheckedItem()
    {
        boolean hasChecked = false;
        List<InterestCategory> list = getData();
        // A null or empty list gives false. Otherwise the loop returns true at the first checked
        // category.
        if (!CollectionUtil.isEmpty(list))
        {
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i).isLocalChecked())
                    return true;
            }

        }
        return hasChecked;
    }

}
