package com.valrabex.bt.cache.follow;

import com.valrabex.bt.bean.community.Comments;
import com.valrabex.bt.cache.AbstractRequestCache;

import java.util.List;

/**
 * Tells the post lists of post comments added or deleted.
 */
public class CommentCache extends AbstractRequestCache<CommentListener, Comments> {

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
    protected void dispatch(List<CommentListener> listeners, String action, Comments comments) {
        for (CommentListener listener : listeners) {
            if ("comment_delete".equals(action)) {
                listener.onCommentDeleted(comments);
            } else {
                listener.onCommentAdded(comments);
            }
        }
    }
}
