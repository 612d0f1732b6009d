/*
 * Represents a text block inside an article whose text_type is either the subtitle style 1 or the
 * body style 2, with body as the default. convert2JsonString serializes the whole object with
 * fastjson's JSON.toJSONString. The text can be replaced with setText_content or extended with
 * addTextContent.
 */
package com.valrabex.bt.bean.publish.article;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * @Description: 文章内容文字
 */
public class ArticleContentText implements ArticleContentType, Serializable {
    private static final long serialVersionUID = 1L;
    public final static int STYLE_SUB_TITLE = 1;
    public final static int STYLE_CONTENT_DESC = 2;

    private int type = CONTENT_TEXT;
    private int text_type = STYLE_CONTENT_DESC;
    private String text_content = "";

    public ArticleContentText() {
    }

    /**
     * Appends by string concatenation, so a null argument adds the text "null", and if
     * text_content had been set to null, the result starts with "null".
     */
    public void addTextContent(String text_content) {
        this.text_content += text_content;
    }


    @Override
    public String convert2JsonString() {
        return JSON.toJSONString(this);
    }

    @Override
    public int getArticleContentType() {
        return CONTENT_TEXT;
    }

    public int getTextContentLength() {
        return StringUtils.nullToEmpty(text_content).length();
    }

    public String getText_content() {
        return text_content;
    }

    public int getText_type() {
        return text_type;
    }

    public int getType() {
        return type;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public void setText_type(int text_type) {
        this.text_type = text_type;
    }

}
