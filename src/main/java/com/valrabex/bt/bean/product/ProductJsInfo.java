/*
 * Holds one e-commerce platform's reply for a single product: status, price, picture, URL, title
 * and the platform type. isStatusSuccess counts only the exact status string "1" as success, so
 * "01", " 1" or an empty status all count as failure. Every setter passes its input through
 * StringUtils.nullToEmpty.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * @Description: 获取单品详情的电商平台
 */
public class ProductJsInfo implements ProductPlatformType, Serializable{
    private String status = "";
    private String price = "";
    private String pic = "";
    private String url = "";
    private String title = "";

    private String platformType = "";

    public String getPic() {
        return pic;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Calls equals on the constant "1" rather than on status, so the check returns false instead
     * of throwing if status were ever null.
     */
    public boolean isStatusSuccess(){
        return "1".equals(status);
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setPlatformType(String platformType) {
        this.platformType = StringUtils.nullToEmpty(platformType);
    }

    public void setPrice(String price) {
        this.price = StringUtils.nullToEmpty(price);
    }

    public void setStatus(String status) {
        this.status = StringUtils.nullToEmpty(status);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setUrl(String url) {
        this.url = StringUtils.nullToEmpty(url);
    }
}
