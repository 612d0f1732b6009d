/*
 * Represents a product link block inside an article, with a URL, title, price, image and platform
 * code. getArticleContentType always reports CONTENT_LINK, and the type field starts with the same
 * value. The platform code starts as TAO_BAO ("1"). getComefrom maps TIAN_MAO ("2") and JIN_DONG
 * ("3") to their own labels and every other code to the TAO_BAO label. getPrice adds a ￥ prefix
 * unless the stored price already contains one.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * @Description: 文章内容链接
 */
public class ArticleContentLink implements ArticleContentType, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Platform codes compared against product_platform; only these three values are recognised by
     * getComefrom.
     */
    private static final String TAO_BAO = "1";
    private static final String TIAN_MAO = "2";
    private static final String JIN_DONG = "3";

    private int type = CONTENT_LINK;
    private String product_url = "";
    private String product_title = "";
    private String product_price = "";
    private String product_image_url = "";
    private String product_platform = TAO_BAO;

    @Override
    public String convert2JsonString() {
        return null;
    }

    @Override
    public int getArticleContentType() {
        return CONTENT_LINK;
    }

    /**
     * Any code other than TIAN_MAO or JIN_DONG, including an unknown one, falls through to the
     * TAO_BAO label, so a label is returned in every case.
     */
    public String getComefrom(){
        if(product_platform.equals(TIAN_MAO)){
            return "天猫";
        }else if(product_platform.equals(JIN_DONG)){
            return "京东";
        }else{
            return "淘宝";
        }
    }

    /**
     * For example, a stored price of "99" becomes "￥99", while "￥99" or "99￥" is returned
     * unchanged because contains checks the whole string and not only its start.
     */
    public String getPrice() {
        String price = StringUtils.nullToEmpty(product_price);
        if(!price.contains("￥")){
            price = "￥" + price;
        }
        return price;
    }

    public String getProduct_image_url() {
        return product_image_url;
    }

    public String getProduct_platform() {
        return this.product_platform;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getProduct_url() {
        return product_url;
    }

    public int getType() {
        return type;
    }

    public void setProduct_image_url(String product_image_url) {
        this.product_image_url = StringUtils.nullToEmpty(product_image_url);
    }

    public void setProduct_platform(String product_platform) {
        this.product_platform = StringUtils.nullToEmpty(product_platform);
    }

    public void setProduct_price(String product_price) {
        this.product_price = StringUtils.nullToEmpty(product_price);
    }

    public void setProduct_title(String product_title) {
        this.product_title = StringUtils.nullToEmpty(product_title);
    }

    public void setProduct_url(String product_url) {
        this.product_url = StringUtils.nullToEmpty(product_url);
    }

}
