/*
 * Binds a message sent by the current user: a round avatar with the default as fallback, the
 * content, and the date. This holder never changes the date's visibility.
 */
package com.valrabex.bt.adapter.message;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.board.BoardMsg;

/**
 * DESC：自己发的留言
 */
final class SelfMessageViewHolder extends ExViewHolderBase
{
    private AsyncImageView avatar;
    private TextView content;
    private TextView date;
    final BoardMessageAdapter adapter;

    SelfMessageViewHolder(BoardMessageAdapter fragment)
    {
        super();
        this.adapter = fragment;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_board_msg_self;
    }

    @Override
    public void initConvertView(View rootView)
    {
        avatar = (AsyncImageView) rootView.findViewById(ViewIds.aiv_user_avatar);
        // The avatar setup is the same as in OtherMessageViewHolder and runs once per created
        // view.
        avatar.setMemoryCacheEnabled(true);
        avatar.setRoundEnabled(true);
        content = (TextView) rootView.findViewById(ViewIds.tv_content);
        date = (TextView) rootView.findViewById(ViewIds.tv_date);
    }

    @Override
    public void invalidateConvertView()
    {
        BoardMsg item = adapter.getItem(position);

        avatar.loadImage(item.getUserAvatar(), DrawableIds.defaultAvatar);
        content.setText(item.getContent());
        // The date is always set here, whatever the message's isDefault value.
        date.setText(item.getDatestr());
    }

}
