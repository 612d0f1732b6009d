/*
 * Reports the outcome of publishing an article: a success flag that is false by default, and an id
 * that starts empty and is set through StringUtils.nullToEmpty.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * @Description: 发送文章结果
 */
public class ArticlePublishResult implements Serializable {
    private String id = "";
    private boolean result;

    public ArticlePublishResult() {
    }

    public String getId() {
        return id;
    }

    public boolean isResult() {
        return result;
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
