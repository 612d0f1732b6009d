package com.valrabex.bt.cache.follow;

import com.valrabex.bt.bean.comment.Comment;

/**
 * Told of post comments added or deleted.
 */
public interface CommentListener {

    void onCommentAdded(Comment comments);

    void onCommentDeleted(Comment comments);
}
