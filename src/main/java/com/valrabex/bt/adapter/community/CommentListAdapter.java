/*
 * Comment list adapter that makes a CommentHolder per row; commentListener is package-visible so
 * holders can report clicks, and it stays null until set.
 */
package com.valrabex.bt.adapter.community;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.comment.Comment;

/**
 * 评论列表Adapter
 */
public class CommentListAdapter extends ExAdapter<Comment> {

    OnCommentClickListener commentListener;

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new CommentHolder(this);
    }

    public void setCommentListener(OnCommentClickListener listener) {
        this.commentListener = listener;
    }
}
