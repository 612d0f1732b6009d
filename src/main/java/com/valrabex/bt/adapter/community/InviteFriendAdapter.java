/*
 * Expandable adapter whose groups are InviteFriendPkg lists of InviteFriend children, drawn by the
 * invite group and child holders. updateFollowState scans every group and copies the new follow
 * type onto a matching friend, then redraws once if anything changed.
 */
package com.valrabex.bt.adapter.community;

import android.app.Activity;

import com.rentalor.adapter.ExChildViewHolder;
import com.rentalor.adapter.ExExpandableAdapter;
import com.rentalor.adapter.ExGroupViewHolder;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.bt.cache.follow.FollowInfo;

import java.util.List;

/**
 * 邀请好友
 */
public class InviteFriendAdapter extends ExExpandableAdapter<InviteFriendPkg, InviteFriend> {

    public InviteFriendAdapter(Activity context) {

    }

    @Override
    protected ExGroupViewHolder createGroupViewHolder(int groupPosition, boolean isExpanded) {
        return new InviteGroupViewHolder(this);
    }

    @Override
    protected ExChildViewHolder createChildViewHolder(int groupPosition, int childPosition, boolean isLastChild) {
        return new InviteChildViewHolder(this);
    }

    /**
     * 更新关注状态.
     */
    public void updateFollowState(FollowInfo follow) {
        // A null follow or an empty group list leaves the data untouched and skips the redraw.
        if (follow == null) {
            return;
        }

        List<InviteFriendPkg> list = getGroupData();
        if (CollectionUtil.isEmpty(list)) {
            return;
        }

        boolean bUpdate = false;
        for (int i = 0; i < list.size(); i++) {
            InviteFriendPkg fp = list.get(i);
            for (int j = 0; j < fp.size(); j++) {
                InviteFriend fri = fp.get(j);
                if (!follow.getAttrUserId().equals(fri.getUser_id())) {
                    continue;
                }
                bUpdate = true;
                fri.setAttention_type(follow.getAttrFollowType());
                // This break leaves only the inner loop: at most one friend per group is updated,
                // but later groups are still scanned, so a user listed in both groups is updated
                // in both.
                break;
            }
        }

        // One redraw after the whole scan, not one per match.
        if (bUpdate) {
            notifyDataSetChanged();
        }
    }
}
