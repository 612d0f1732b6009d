/*
 * Lists folders one per row, with each row bound by FolderViewHolder. getCount only passes the raw
 * item count through.
 */
package com.valrabex.bt.adapter.personal;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.pesonal.Folder;

/**
 * DESC：我的收藏文件夹
 */
public class FolderAdapter extends ExAdapter<Folder>
{

    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        return new FolderViewHolder(this);
    }

    @Override
    public int getCount()
    {
        return super.getCount();
    }

}
