/*
 * Holds one commodity image for the product detail list: a picture URL plus its width and height
 * as strings, with getType fixed at row type 4. Width and height start at 900 and 500, and their
 * setters fall back to those same values through StringUtils.nullToDefault, so the field defaults
 * and setter defaults must be changed together.
 */
package com.valrabex.bt.bean.product.Info;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * @Description: 商品
 */
public class Commodity implements BaseProductType, Serializable{
    private static final long serialVersionUID = 1L;

    private String pic = "";
    private String width = "900";
    private String height = "500";

    public Commodity(){
        super();
    }

    public String getHeight() {
        return height;
    }

    public String getPic() {
        return pic;
    }

    @Override
    public int getType() {
        // Type 4: the adapter shows it with CommodityViewHolder.
        return 4;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = StringUtils.nullToDefault(height, "500");
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setWidth(String width) {
        this.width = StringUtils.nullToDefault(width, "900");
    }
}
