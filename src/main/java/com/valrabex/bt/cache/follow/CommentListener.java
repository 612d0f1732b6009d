package com.valrabex.bt.cache.follow;

import com.valrabex.bt.bean.community.Comments;

/**
 * Told of post comments added or deleted.
 */
public interface CommentListener {

    void onCommentAdded(Comments comments);

    void onCommentDeleted(Comments comments);
}
