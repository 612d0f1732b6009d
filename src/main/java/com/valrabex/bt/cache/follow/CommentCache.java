package com.valrabex.bt.cache.follow;

import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.cache.AbstractRequestCache;

import java.util.List;

/**
 * Tells the post lists of post comments added or deleted.
 */
public class CommentCache extends AbstractRequestCache<CommentListener, Comment> {

    private static CommentCache instance;

    private CommentCache() {
    }

    public static CommentCache getInstance() {
        if (instance == null) {
            instance = new CommentCache();
        }
        return instance;
    }

    /**
     * A comment announced under "comment_delete" was deleted, under any other action added.
     */
    @Override
    protected void dispatch(List<CommentListener> listeners, String action, Comment comments) {
        for (CommentListener listener : listeners) {
            if ("comment_delete".equals(action)) {
                listener.onCommentDeleted(comments);
            } else {
                listener.onCommentAdded(comments);
            }
        }
    }
}
