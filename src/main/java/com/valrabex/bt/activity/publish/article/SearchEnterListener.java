/*
 * Callback that ArticleSearchInputView calls once for each Enter key release in its input.
 */
package com.valrabex.bt.activity.publish.article;

/**
 * 回车监听
 */
public interface SearchEnterListener
{
    void onEnterPressed();
}
