/*
 * Base adapter for lists of follow-state items. updateFollowState copies the new follow type onto
 * the first item whose user id matches and redraws the list only when a match was found.
 */
package com.valrabex.bt.adapter.community;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.cache.follow.FollowInfo;

import java.util.List;

public abstract class BaseFollowAdapter<T extends FollowInfo> extends ExAdapter<T> {

    public void updateFollowState(FollowInfo follow) {
        if (follow == null || CollectionUtil.isEmpty(getData())) {
            return;
        }

        boolean bUpdate = false;
        List<T> list = getData();
        for (int i = 0; i < list.size(); i++) {
            FollowInfo info = list.get(i);
            if (!follow.getAttrUserId().equals(info.getAttrUserId())) {
                continue;
            }

            bUpdate = true;

            info.setAttrFollowType(follow.getAttrFollowType());
            // Stops at the first match, so duplicate entries for the same user keep their old
            // state.
            break;
        }
        if (bUpdate) {
            notifyDataSetChanged();
        }
    }
}
