/*
 * Describes a brand product offered when publishing an article: id, title, description, price,
 * picture and the owning ArticleBrand. The string setters pass input through
 * StringUtils.nullToEmpty, while brand is stored as given and may be null. ArticleBrandProductList
 * carries a list of these.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * @Description: 文章发送品牌商品
 */
public class ArticleProduct implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id = "";
    private String title = "";
    private String desc = "";
    private String price = "";
    private String pic = "";
    private ArticleBrand brand;

    public ArticleProduct() {
    }

    public ArticleBrand getBrand() {
        return brand;
    }

    /**
     * Returns the brand's name, or an empty string when no brand is set, so callers need not check
     * getBrand for null first.
     */
    public String getBrandName() {
        return this.brand != null ? this.brand.getName() : "";
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setBrand(ArticleBrand brand) {
        this.brand = brand;
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.nullToEmpty(desc);
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setPrice(String price) {
        this.price = StringUtils.nullToEmpty(price);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }
}
