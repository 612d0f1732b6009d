package com.valrabex.bt.h.article;

import com.valrabex.bt.bean.publish.article.ArticleEditDBer;

/**
 * 帖子编辑 监听。
 */
public interface ArticleEditListener {

    /**
     * 草稿保存监听。
     *
     * @param aeDber 数据库
     */
    void onSaveDraft(ArticleEditDBer aeDber);

    /**
     * 重新编辑并发布监听
     * @param articleId 帖子id
     */
    void onReEditPublish(String articleId);
    /**
     * 直接发布监听。
     */
    void onPublish();

    /**
     * 删除草稿监听。
     */
    void onRemoveDraft();


    /**
     * 删除编辑帖子事件。
     */
    void onRemove();

}
