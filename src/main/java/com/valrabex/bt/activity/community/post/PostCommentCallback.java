/*
 * Passes the Comment parsed from the send request's answer to PostCommentAct.onCommentAdded, which
 * closes the page; on failure the page stays open with its text, so sending can be tried again.
 */
package com.valrabex.bt.activity.community.post;

import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer to a new post comment; a refusal shows the server's message.
 */
class PostCommentCallback extends BaseRequestCallback<Comment>
{
    final PostCommentAct activity;

    PostCommentCallback(PostCommentAct activity)
    {
        super(Comment.class);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Comment comment)
    {
        activity.onCommentAdded(comment);
    }

    @Override
    public void onTaskFailed(int code, String message)
    {
        activity.showToast(message);
    }
}
