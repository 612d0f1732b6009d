/*
 * Binds a message from another user: a round avatar with the default avatar as fallback, the
 * content, and a date that is left out for default messages.
 */
package com.valrabex.bt.adapter.message;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.board.BoardMsg;

/**
 * DESC：其他人的留言VH
 */
final class OtherMessageViewHolder extends ExViewHolderBase
{
    private AsyncImageView avatar;
    private TextView content;
    private TextView date;
    final BoardMessageAdapter adapter;

    OtherMessageViewHolder(BoardMessageAdapter fragment)
    {
        super();
        this.adapter = fragment;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_board_msg_other;
    }

    @Override
    public void initConvertView(View rootView)
    {
        avatar = (AsyncImageView) rootView.findViewById(ViewIds.aiv_user_avatar);
        // Memory caching and round drawing are set once per created view, not on each bind.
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
        date.setText(item.getDatestr());
        // Both branches are needed because a reused row may have gone through the other branch
        // before. Using "gone" instead of "invisible" also removes the date's space.
        if (item.isDefault()) {
            ViewUtil.goneView((View) date);
        }else {
            ViewUtil.showView((View) date);
        }

    }

}
