/*
 * Draws a user row with avatar, nickname, follow icon and a strip of up to three square photos.
 * initConvertView looks up the views once and sizes the photos; invalidateConvertView rebinds from
 * adapter.getItem(position) each time the row is shown or reused. Every click listener here
 * forwards to adapter.onItemViewClick with the row position and the tapped view, so the adapter
 * tells row, follow icon and each photo apart by view.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.bean.community.ComUserPicerPhoto;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.ProductStatusIcons;

class ComUserPicerViewHolder extends ExViewHolderBase implements OnClickListener {

    final ComUserPicerAdapter adapter;
    private AsyncImageView avatarView;
    private TextView nameView;
    private ImageView iconView;
    private LinearLayout photoLayout;
    private AsyncImageView photo1;
    private AsyncImageView photo2;
    private AsyncImageView photo3;

    ComUserPicerViewHolder(ComUserPicerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.comUserPicerItem;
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
        photoLayout = (LinearLayout) convertView.findViewById(ViewIds.photoLayout);
        photo1 = (AsyncImageView) convertView.findViewById(ViewIds.photo1);
        photo1.setOnClickListener(this);
        photo2 = (AsyncImageView) convertView.findViewById(ViewIds.photo2);
        photo2.setOnClickListener(this);
        photo3 = (AsyncImageView) convertView.findViewById(ViewIds.photo3);
        photo3.setOnClickListener(this);
        // Three equal squares from the screen width less 30dp. Example: a 1080px screen at density
        // 3 makes 30dp 90px, so each photo is (1080 − 90) / 3 = 330px.
        int photoWidth = (Dimens.screenWidth - DensityUtil.dpToPx(30.0F)) / 3;
        LinearLayout.LayoutParams pa1 = (LinearLayout.LayoutParams) photo1.getLayoutParams();
        pa1.width = photoWidth;
        pa1.height = photoWidth;
        LinearLayout.LayoutParams pa2 = (LinearLayout.LayoutParams) photo2.getLayoutParams();
        pa2.width = photoWidth;
        pa2.height = photoWidth;
        // Only the middle photo gets margins, 5dp on each side, which makes the two gaps between
        // the three photos.
        pa2.leftMargin = DensityUtil.dpToPx(5.0F);
        pa2.rightMargin = pa2.leftMargin;
        LinearLayout.LayoutParams pa3 = (LinearLayout.LayoutParams) photo3.getLayoutParams();
        pa3.width = photoWidth;
        pa3.height = photoWidth;
    }

    @Override
    public void invalidateConvertView() {
        ComUserPicer item = adapter.getItem(position);
        avatarView.loadImage(item.getAvatar(), DrawableIds.defaultAvatar);
        nameView.setText(item.getNickname());
        ProductStatusIcons.setStatusIcon(item.getAttention_type(), iconView);
        // With no pictures the strip is gone, but each slot is still cleared so a reused row
        // cannot later show the previous user's photos.
        if (CollectionUtil.isEmpty(item.getPics())) {
            ViewUtil.goneView(photoLayout);
            bindPhoto(photo1, null);
            bindPhoto(photo2, null);
            bindPhoto(photo3, null);
        } else {
            // Each slot binds from its own index; a null result from getItem clears and hides that
            // slot.
            bindPhoto(photo1, CollectionUtil.getItem(item.getPics(), 0));
            bindPhoto(photo2, CollectionUtil.getItem(item.getPics(), 1));
            bindPhoto(photo3, CollectionUtil.getItem(item.getPics(), 2));
            ViewUtil.showView(photoLayout);
        }
    }

    private void bindPhoto(AsyncImageView view, ComUserPicerPhoto photo) {
        if (photo == null) {
            // Clearing the bitmap first stops a reused row from showing the previous user's image.
            view.clearImage(true);
            ViewUtil.invisibleView(view);
        } else {
            ViewUtil.showView(view);
            view.loadImage(photo.getUrl());
        }
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so a reused holder reports the row it currently
        // shows.
        adapter.onItemViewClick(position, v);
    }
}
