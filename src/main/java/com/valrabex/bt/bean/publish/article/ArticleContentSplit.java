/*
 * Marks a divider between article blocks; it carries no data beyond its type, and both getType and
 * getArticleContentType return CONTENT_SPLIT.
 */
package com.valrabex.bt.bean.publish.article;

import java.io.Serializable;

/**
 * @Description: 文章内容分割
 */
public class ArticleContentSplit implements ArticleContentType, Serializable {
    private static final long serialVersionUID = 1L;
    private int type = CONTENT_SPLIT;

    @Override
    public String convert2JsonString() {
        return null;
    }

    @Override
    public int getArticleContentType() {
        return CONTENT_SPLIT;
    }

    public int getType() {
        return this.type;
    }
}
