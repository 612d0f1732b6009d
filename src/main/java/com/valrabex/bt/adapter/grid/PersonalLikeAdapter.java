/*
 * Holds liked products and reports them in rows of two. It has an edit-mode flag that the cells
 * read to show check toggles, and it can remove a product that matches a LikeItem.
 */
package com.valrabex.bt.adapter.grid;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.h.folder.LikeItem;

import java.util.List;

/**
 * DESC：喜欢商品网格列表
 */
public class PersonalLikeAdapter extends ExAdapter<PersonalLikeProduct> implements Dimens
{

    /**
     * 是否是编辑模式
     */
    boolean editMode = false;



    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        return new LikeRowHolder(this);
    }

    @Override
    public int getCount()
    {
        int count = super.getCount();
        // Rounds up to whole rows. For example, 5 products give 3 rows and 0 products give 0.
        return (count + 1) / 2;
    }

    /**
     * 设置编辑模式
     * @param showCheckBox
     */
    public void setEditMode(boolean showCheckBox)
    {
        // This only sets the flag, so cells pick it up at their next bind.
        this.editMode = showCheckBox;
    }

    /**
     * 删除item
     * @param likeItem
     */
    public void removeProduct(LikeItem likeItem)
    {
        if (likeItem == null) return;
        List<PersonalLikeProduct> list = getData();
        boolean isModify = false;
        if (!CollectionUtil.isEmpty(list))
        {
            for (int i = 0; i < list.size(); i++)
            {
                PersonalLikeProduct product = list.get(i);
                // Only the first product whose product id matches is removed. The break then stops
                // the loop, so the index shift after the removal does not matter.
                if (likeItem.getId().equals(product.getProduct_id()))
                {
                    list.remove(product);
                    isModify = true;
                    break;
                }
            }
            // The list is refreshed only when something was removed. A null likeItem or an empty
            // list leaves it unchanged.
            if (isModify)
            {
                notifyDataSetChanged();
            }
        }
    }
}
