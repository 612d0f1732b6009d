/*
 * Callback receiving a click kind and the comment it concerns.
 */
package com.valrabex.bt.adapter.community;

import com.valrabex.bt.bean.comment.Comment;

/**
 * 统一处理评论Item点击.
 */
public interface OnCommentClickListener {

    void onCommentClick(int clickType, Comment comments);
}
