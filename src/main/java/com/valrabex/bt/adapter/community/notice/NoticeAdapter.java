/*
 * Adapts notice messages to list rows, giving each row a NoticeViewHolder tied to this adapter.
 * The holder, its spans and its avatar listeners call the package-private methods below, which
 * forward to the single registered NoticeListener.
 */
package com.valrabex.bt.adapter.community.notice;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExAdapter;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.bean.message.NoticeMsg;
import com.valrabex.bt.bean.message.NoticeMsgType;
import com.valrabex.bt.config.Dimens;

public class NoticeAdapter extends ExAdapter<NoticeMsg> implements Dimens, NoticeMsgType {

    /**
     * Null until setListener runs; while it is null, all three dispatch methods drop the click.
     */
    private NoticeListener listener;

    public NoticeAdapter() {
        super();
    }

    /*
     * ---------------------------------------------------------- *
     * <br> 抽象实现.
     * <br>
     * ---------------------------------------------------------- *
     */

    @Override
    protected ExViewHolder createViewHolder(int position) {
        // position is ignored, so every row uses the same holder type.
        return new NoticeViewHolder(this);
    }

    /*
     * ---------------------------------------------------------- *
     * <br> 功能方法.
     * <br>
     * ---------------------------------------------------------- *
     */

    void dispatchUserClick(int position, User user){
        if(listener != null){
            listener.onUserClick(position, user);
        }
    }

    final void notifyFollow(int position){
        if(listener != null){
            listener.onFollowClick(position);
        }
    }

    final void notifyItemClick(int position){
        if(listener != null){
            listener.onItemClick(position);
        }
    }

    /*
     * ---------------------------------------------------------- *
     * <br> 外部方法.
     * <br>
     * ---------------------------------------------------------- *
     */

    public void setListener(NoticeListener l){
        // A later call replaces the listener, and passing null silences all clicks.
        this.listener = l;
    }

}
