/*
 * Holds the product attached to one image tag: title, price, page address and picture address. All
 * are strings, all are null until set, and the getter names decide the JSON keys.
 */
package com.valrabex.bt.bean.publish.pimage;

/**
 * 图片标签商品, sent as JSON in the post's "products" field.
 */
public class PImageTagProductUploadInfo {
    private String product_title;
    /**
     * The price is kept as text, so no number format is checked here.
     */
    private String product_price;
    private String product_url;
    private String product_pic_url;

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public String getProduct_pic_url() {
        return product_pic_url;
    }

    public void setProduct_pic_url(String product_pic_url) {
        this.product_pic_url = product_pic_url;
    }
}
