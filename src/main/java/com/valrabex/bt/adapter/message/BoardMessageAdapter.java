/*
 * Shows a message board in which each message uses the layout for the current user's own messages
 * or the one for other people's. The view type comes from comparing the message's user id with the
 * id given to the constructor, and createViewHolder uses that type to pick the holder class.
 */
package com.valrabex.bt.adapter.message;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.message.board.BoardMsg;

import java.util.List;

/**
 * DESC：留言板适配器
 */
public class BoardMessageAdapter extends ExAdapter<BoardMsg>
{
    private final int otherViewType = 0;
    private final int selfViewType = 1;
    private String currentUserId = "";

    public BoardMessageAdapter(String userId)
    {
        // A null id becomes an empty string, so the equals call in getItemViewType always has a
        // non-null receiver.
        currentUserId = StringUtils.nullToEmpty(userId);
    }

    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        ExViewHolder holder;
        switch (getItemViewType(position))
        {
            // Any unknown type falls through to the other-user holder.
            default:
            case otherViewType:
                holder = new OtherMessageViewHolder(this);
                break;
            case selfViewType:
                holder = new SelfMessageViewHolder(this);
                break;
        }
        return holder;
    }

    @Override
    public int getViewTypeCount()
    {
        // This must match the two type values that getItemViewType can return, 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        int viewType;
        BoardMsg message = getItem(position);
        viewType = currentUserId.equals(message.getUserId()) ? selfViewType : otherViewType;
        return viewType;
    }

    /**
     * Puts older messages in before the ones shown, at the given index.
     */
    public void insertMessages(int index, List<BoardMsg> messages)
    {
        // A null list is ignored. Otherwise the messages go into the data list at index, ahead of
        // the items already there.
        if (messages != null)
        {
            getData().addAll(index, messages);
        }
    }
}
