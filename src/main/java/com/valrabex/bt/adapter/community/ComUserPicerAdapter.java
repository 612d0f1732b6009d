/*
 * Follow-aware list of ComUserPicer rows, each drawn by a ComUserPicerViewHolder with up to three
 * photos.
 */
package com.valrabex.bt.adapter.community;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.config.Dimens;

public class ComUserPicerAdapter extends BaseFollowAdapter<ComUserPicer> implements Dimens {

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new ComUserPicerViewHolder(this);
    }
}
