/*
 * Wraps an ArticleEditor draft together with a local database row id and a server article id. Its
 * read-through getters return an empty string when no editor is set, except
 * getContentFirstPhotoPath, which returns null in that case. hasDBId counts only positive ids as a
 * row id, so the default 0, or any negative value, means there is no row id.
 */
package com.valrabex.bt.bean.publish.article;

import java.io.Serializable;

public class ArticleEditDBer implements Serializable {
    private static final long serialVersionUID = 1L;
    private int dbId;
    /**
     * 文章id
     */
    private String articleId;
    private ArticleEditor articleEditor;

    public ArticleEditor getArticleEditor() {
        return articleEditor;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getContentFirstPhotoPath() {
        return articleEditor == null ? null : articleEditor.getContentFirstPhotoPath();
    }

    public String getCover_url() {
        return articleEditor == null ? "" : articleEditor.getCover_url();
    }

    public int getDbId() {
        return dbId;
    }

    public String getLocalCoverPath() {
        return articleEditor == null ? "" : articleEditor.getLocalCoverPath();
    }

    public String getTitle() {
        return articleEditor == null ? "" : articleEditor.getTitle();
    }

    public boolean hasDBId() {
        return dbId > 0;
    }

    public void setArticleEditor(ArticleEditor articleEditor) {
        this.articleEditor = articleEditor;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

}
