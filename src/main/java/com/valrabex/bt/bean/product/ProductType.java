package com.valrabex.bt.bean.product;

/**
 * @Description: 类型有普通
 */
public interface ProductType {
    /****普通*/
    String TYPE_NORMAL = "0";
    /**品牌*/
    String TYPE_BRAND = "6";
}
