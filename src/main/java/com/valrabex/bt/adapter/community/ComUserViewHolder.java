/*
 * Draws one Author row: round bordered avatar, nickname and a follow icon chosen from the author's
 * attention type. initConvertView runs once per row view to look up the views and attach
 * listeners; invalidateConvertView then rebinds from adapter.getItem(position) whenever the row is
 * shown or reused. Both the whole row and the follow icon forward to adapter.onItemViewClick with
 * the position and the tapped view, so the adapter can tell a follow tap from a row tap.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.helper.ProductStatusIcons;

final class ComUserViewHolder extends ExViewHolderBase implements OnClickListener {

    final ComUserAdapter adapter;

    private AsyncImageView avatarView;
    private TextView nameView;
    private ImageView iconView;

    ComUserViewHolder(ComUserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.comUserItem;
    }

    @Override
    public void initConvertView(View convertView) {
        convertView.setOnClickListener(this);
        avatarView = (AsyncImageView) convertView.findViewById(ViewIds.avatar);
        avatarView.setRoundEnabled(true);
        avatarView.setBorderEnabled(true);
        nameView = (TextView) convertView.findViewById(ViewIds.nickname);
        iconView = (ImageView) convertView.findViewById(ViewIds.followIcon);
        iconView.setOnClickListener(this);
    }

    @Override
    public void invalidateConvertView() {
        // The position is the holder's current row, so a recycled view always shows the item now
        // at that position.
        Author item = adapter.getItem(position);
        avatarView.loadImage(item.getAvatar(), DrawableIds.defaultAvatar);
        nameView.setText(item.getNickname());
        ProductStatusIcons.setStatusIcon(item.getAttention_type(), iconView);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemViewClick(position, v);
    }
}
