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
     * Tells the lists of a comment added to the post of its local target id.
     */
    public void addComment(Comment comment) {
        load(false, "comment_add", comment);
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
