/*
 * Represents a product card block inside an article, with a product id, item name and subtitle,
 * picture and a float score. getArticleContentType always reports CONTENT_PRODUCT, and the type
 * field starts with the same value. The name, subtitle and id setters pass input through
 * StringUtils.nullToEmpty, while setPic stores its argument as given.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * @Description: 文章内容商品
 */
public class ArticleContentProduct implements ArticleContentType, Serializable {
    private int type = CONTENT_PRODUCT;
    private String product_id = "";
    private String item_name = "";
    private String item_subtitle = "";
    /**图片*/
    private String pic = "";
    /**
     * No range is enforced here; the score starts at 0 until setProduct_score is called.
     */
    private float product_score;

    @Override
    public String convert2JsonString() {
        return null;
    }

    @Override
    public int getArticleContentType() {
        return CONTENT_PRODUCT;
    }

    public String getItem_name() {
        return this.item_name;
    }

    public String getItem_subtitle() {
        return this.item_subtitle;
    }

    public String getPic() {
        return pic;
    }

    public String getProduct_id() {
        return product_id;
    }

    public float getProduct_score() {
        return this.product_score;
    }

    public int getType() {
        return this.type;
    }

    public void setItem_name(String item_name) {
        this.item_name = StringUtils.nullToEmpty(item_name);
    }

    public void setItem_subtitle(String item_subtitle) {
        this.item_subtitle = StringUtils.nullToEmpty(item_subtitle);
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setProduct_id(String product_id) {
        this.product_id = StringUtils.nullToEmpty(product_id);
    }

    public void setProduct_score(float product_score) {
        this.product_score = product_score;
    }

}
