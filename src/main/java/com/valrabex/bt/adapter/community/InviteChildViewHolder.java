/*
 * Draws one friend row in the invite list: avatar, nickname and an icon whose meaning depends on
 * the row's group. invalidateConvertView fetches both the group and the child from the adapter,
 * because the icon is chosen by the group's type rather than by the friend. Avatar, name and icon
 * each forward clicks to adapter.onChildViewClick with the group and child positions; the row
 * itself gets no listener here.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExChildViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.bt.helper.ProductStatusIcons;

/**
 * 邀请好友
 */
final class InviteChildViewHolder extends ExChildViewHolderBase implements OnClickListener {

    final InviteFriendAdapter adapter;

    private AsyncImageView avatarView;
    private TextView nameView;
    private ImageView iconView;

    InviteChildViewHolder(InviteFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.inviteChildItem;
    }

    @Override
    public void initConvertView(View convertView) {
        avatarView = (AsyncImageView) convertView.findViewById(ViewIds.avatar);
        avatarView.setRoundEnabled(true);
        avatarView.setBorderEnabled(true);

        avatarView.setOnClickListener(this);

        nameView = (TextView) convertView.findViewById(ViewIds.nickname);
        nameView.setOnClickListener(this);

        iconView = (ImageView) convertView.findViewById(ViewIds.followIcon);
        iconView.setOnClickListener(this);
    }

    @Override
    public void invalidateConvertView() {
        // The group is read here only for its type, which picks the icon below.
        InviteFriendPkg fp = adapter.getGroup(groupPosition);
        InviteFriend item = adapter.getChild(groupPosition, childPosition);
        // An empty avatar url shows avatarEmpty; otherwise defaultAvatar shows until the image
        // loads.
        if (StringUtils.isEmpty((CharSequence) item.getAvatar())) {
            avatarView.loadImage(null, DrawableIds.avatarEmpty);
        } else {
            avatarView.loadImage(item.getAvatar(), DrawableIds.defaultAvatar);
        }
        nameView.setText(item.getNickname());
        // Type 1 rows always show the fixed invite icon; type 2 rows show the friend's own follow
        // state; any other type sets the icon's background to null.
        if (fp.getType() == 1) {
            iconView.setImageResource(DrawableIds.inviteIcon);
        } else if (fp.getType() == 2) {
            ProductStatusIcons.setStatusIcon(item.getAttention_type(), iconView);
        } else {
            ViewUtil.setBackgroundCompat(iconView, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Positions are read at click time, so a reused holder reports the row it currently shows.
        adapter.onChildViewClick(groupPosition, childPosition, v);
    }
}
