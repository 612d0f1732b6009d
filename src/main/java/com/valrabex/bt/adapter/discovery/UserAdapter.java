/*
 * Adapter for a list of users, each drawn by a UserHolder, that can apply a follow-state change to
 * a matching user.
 */
package com.valrabex.bt.adapter.discovery;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.search.User;
import com.valrabex.bt.cache.follow.FollowInfo;

import java.util.List;

/**
 * 描述: 搜索用户适配器.
 *
 */
public class UserAdapter extends BaseListAdapter<User> {

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new UserHolder(this);
    }

    public void updateFollowState(FollowInfo info) {
        boolean update = false;
        if (null != info && !CollectionUtil.isEmpty(getData())) {
            List<User> items = getData();
            User item;
            for (int i = 0; i < items.size(); i++) {
                item = items.get(i);
                // Only the first user whose id matches gets the new attention type, because the
                // loop stops there.
                if (info.getAttrUserId().equals(item.getUser_id())) {
                    item.setAttention_type(info.getAttrFollowType());
                    update = true;
                    break;
                }
            }
            // The list is redrawn only when a user was changed, so a null info, empty data or no
            // match triggers no refresh.
            if (update) {
                super.notifyDataSetChanged();
            }
        }
    }

}
