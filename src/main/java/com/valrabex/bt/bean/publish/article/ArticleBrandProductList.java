/*
 * Wraps the list of ArticleProduct items for an article brand; the list is stored by reference and
 * stays null until setList is called.
 */
package com.valrabex.bt.bean.publish.article;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 文章品牌商品list
 */
public class ArticleBrandProductList implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ArticleProduct> list;

    public ArticleBrandProductList() {
    }

    public List<ArticleProduct> getList() {
        return list;
    }

    public void setList(List<ArticleProduct> list) {
        this.list = list;
    }
}
