/*
 * Holds the article content returned for a preview; the field stays null until setArticle_content
 * is called.
 */
package com.valrabex.bt.bean.publish.article;

public class ArticlePriviewResult {
    /**
     * 文章内容
     */
    private String article_content;

    public String getArticle_content() {
        return article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }
}
