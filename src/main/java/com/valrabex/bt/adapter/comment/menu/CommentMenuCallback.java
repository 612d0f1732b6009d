/*
 * Actions the comment menu hands back to its owner.
 */
package com.valrabex.bt.adapter.comment.menu;

/**
 * 评论操作菜单回调.
 */
public interface CommentMenuCallback {

    public void onReply();

    public void onDelete();

    public void onReport();
}
