/*
 * Draws one user row. initConvertView finds the avatar, nickname and attention icon and attaches
 * click listeners. invalidateConvertView fills them from the adapter's user at the holder's
 * position. Taps on the row and on its attention icon both go to onItemViewClick, with the clicked
 * view passed along.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.search.User;
import com.valrabex.bt.helper.ProductStatusIcons;

/**
 * 描述: 搜索用户列表的 Item Holder
 *
 */
final class UserHolder extends ExViewHolderBase {

    final UserAdapter adapter;

    private AsyncImageView icon;
    private TextView nickname;
    private ImageView attentionIcon;

    UserHolder(UserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.searchUserItem;
    }

    @Override
    public void initConvertView(View itemView) {
        itemView.setOnClickListener(new UserItemClickListener(this));
        icon = (AsyncImageView) itemView.findViewById(ViewIds.avatarImage);
        icon.setRoundEnabled(true);
        icon.setFadeInEnabled(true);
        nickname = (TextView) itemView.findViewById(ViewIds.nicknameText);
        attentionIcon = (ImageView)itemView.findViewById(ViewIds.attentionIcon);
        attentionIcon.setOnClickListener(new UserAttentionClickListener(this));
        // A view keeps one click listener, so this replaces the UserItemClickListener set above;
        // both forward the same call.
        itemView.setOnClickListener(new UserRowClickListener(this));
    }

    @Override
    public void invalidateConvertView() {
        User item = adapter.getItem(position);
        icon.loadImage(item.getAvatar(), DrawableIds.defaultAvatar);
        nickname.setText(item.getNickname());
        // The attention icon is chosen from the user's attention_type, which
        // UserAdapter.updateFollowState changes.
        ProductStatusIcons.setStatusIcon(item.getAttention_type(), attentionIcon);
    }

}
