/*
 * Holds one topic_article row as read by TopicArticleDao.queryArticle: its id and struct text,
 * with a null struct stored as empty.
 */
package com.valrabex.bt.db.article;

import com.rentalor.util.StringUtils;

/**
 * 文章信息类.
 */
public class TopicArticle {

    private int articleId;
    private String struct = "";

    public int getArticleId() {
        return articleId;
    }

    public String getStruct() {
        return struct;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setStruct(String struct) {
        this.struct = StringUtils.nullToEmpty(struct);
    }
}
