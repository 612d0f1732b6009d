/*
 * Gives each home list item a numeric type. The values 1 to 9 cover the start, product and end
 * items of three groups: update mode, followed wish and recommended wish. The item classes each
 * return one of these values from getItemType.
 */
package com.valrabex.Better.bean.main;

public interface HomeItemType
{

    /** 更新模式-首个item */
    public static final int TYPE_START_UPDATE = 1;
    /** 心愿单关注-首个item */
    public static final int TYPE_START_WISH_FOLLOW = 2;
    /** 心愿单推荐-首个item */
    public static final int TYPE_START_WISH_REC = 3;
    /** 更新模式-商品item */
    public static final int TYPE_PRODUCT_UPDATE = 4;
    /** 心愿单关注-商品item */
    public static final int TYPE_PRODUCT_WISH_FOLLOW = 5;
    /** 心愿单推荐-商品item */
    public static final int TYPE_PRODUCT_WISH_REC = 6;
    /** 更新模式-末个item */
    public static final int TYPE_END_UPDATE = 7;
    /** 心愿单关注-末个item */
    public static final int TYPE_END_WISH_FOLLOW = 8;
    /** 心愿单推荐-末个item */
    public static final int TYPE_END_WISH_REC = 9;

    public int getItemType();

}
