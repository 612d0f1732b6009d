/*
 * Binds one Author entry to a row layout. initConvertView looks up the avatar, nickname and follow
 * views once and attaches click listeners. invalidateConvertView then runs for each position,
 * reading the Author from the owning adapter and filling the views from it.
 */
package com.valrabex.bt.adapter;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Author;

/**
 * 用户显示模板
 */
final class AuthorViewHolder extends ExViewHolderBase {

    final AuthorAdapter adapter;

    AuthorViewHolder(AuthorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.authorItem;
    }

    private AsyncImageView avatarView;
    private TextView nicknameView;
    private TextView followView;

    @Override
    public void initConvertView(View v) {

        v.setOnClickListener(new AuthorItemClickListener(this));

        avatarView = (AsyncImageView) v.findViewById(ViewIds.avatar);
        avatarView.setRoundEnabled(true);
        avatarView.setBorderEnabled(true);
        nicknameView = (TextView) v.findViewById(ViewIds.nickname);

        followView = (TextView) v.findViewById(ViewIds.follow);
        followView.setOnClickListener(new AuthorFollowClickListener(this));

        v.setOnClickListener(new AuthorViewClickListener(this));

    }

    @Override
    public void invalidateConvertView() {
        Author info = adapter.getItem(position);
        // A missing item still resets the avatar to the default drawable and clears the nickname,
        // so a reused row shows nothing left over from an earlier position.
        if(info==null){
            avatarView.loadImage(null, DrawableIds.defaultAvatar);
            nicknameView.setText("");
        }else {
            // When the prefix is empty, the avatar value is used as it is. Otherwise the two
            // strings are joined with no separator, so prefix "img/" and avatar "a.png" load
            // "img/a.png".
            if(StringUtils.isEmpty(adapter.imagePrefix))
                avatarView.loadImage(info.getAvatar(), DrawableIds.defaultAvatar);
            else
                avatarView.loadImage(adapter.imagePrefix+info.getAvatar(), DrawableIds.defaultAvatar);
            nicknameView.setText(info.getNickname());
        }
    }
}
