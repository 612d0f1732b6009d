/*
 * Draws each group header of the invite list. The title is a string resource formatted with a
 * group name read once per header view; type 1 groups use the invite title, type 2 the follow
 * title, and any other type gets empty text so a reused header never keeps an old title.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExGroupViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;

final class InviteGroupViewHolder extends ExGroupViewHolderBase {

    final InviteFriendAdapter adapter;

    private TextView titleView;
    private String groupName;

    InviteGroupViewHolder(InviteFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.inviteGroupItem;
    }

    @Override
    public void initConvertView(View convertView) {
        titleView = (TextView) convertView.findViewById(ViewIds.groupTitle);
        // Resolved once per header view and reused on every rebind.
        groupName = titleView.getContext().getString(StringRes.inviteGroupName);
    }

    @Override
    public void invalidateConvertView(boolean isExpanded) {
        InviteFriendPkg fp = adapter.getGroup(groupPosition);
        if (fp.getType() == 1) {
            titleView.setText(titleView.getContext().getString(StringRes.inviteGroupTitleInvite, groupName));
        } else if (fp.getType() == 2) {
            titleView.setText(titleView.getContext().getString(StringRes.inviteGroupTitleFollow, groupName));
        } else {
            titleView.setText("");
        }
    }
}
