package com.valrabex.bt.bean.publish.article;

/**
 * @Description: 文章内容type
 */
public interface ArticleContentType {
    /**文字*/
    int CONTENT_TEXT = 2;
    /**图片*/
    int CONTENT_PIC = 1;
    /**链接*/
    int CONTENT_LINK = 3;
    /**分割线*/
    int CONTENT_SPLIT = 4;
    /**商品*/
    int CONTENT_PRODUCT = 5;

    /**
     * May return null for types that give no JSON form.
     */
    String convert2JsonString();

    int getArticleContentType();
}
