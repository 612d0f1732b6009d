/*
 * Lists photo directories: each createViewHolder call returns a new PhotoDirViewHolder that reads
 * PhotoDir items from this adapter.
 */
package com.valrabex.bt.adapter.album;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.album.PhotoDir;

/**
 * 目录列表适配器
 */
public class PhotoDirAdapter extends ExAdapter<PhotoDir> {

    @Override
    protected ExViewHolder createViewHolder(int itemViewType) {
        return new PhotoDirViewHolder(this);
    }

}
