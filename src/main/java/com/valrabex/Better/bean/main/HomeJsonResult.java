/*
 * Holds the home data parsed from a response: followed wishes, updated products, the ids of
 * updated products not yet sent, and recommended wishes, plus a list of home items built locally
 * from them. Getters return the lists exactly as set, so a field that was never set reads as null.
 */
package com.valrabex.Better.bean.main;

import java.util.List;

public class HomeJsonResult
{
    /** 关注的心愿单 */
    private List<HomeWishFollow> follow_box;

    /** 更新关注商品 */
    private List<HomeItemProductUpdate> follow_product;

    /** 更新关注商品中剩余的商品id */
    private List<WishProductIdPair> left_follow_product;

    /** 推荐的心愿单 */
    private List<HomeWishRec> recommend_box;

    /** 本地处理后填充的homeItems. */
    private List<HomeItemType> localHomeItems;

    public List<HomeWishFollow> getFollow_box()
    {
        return follow_box;
    }

    public List<HomeItemProductUpdate> getFollow_product()
    {
        return follow_product;
    }

    /**
     * Each pair links a remaining product id to its wish box id.
     */
    public List<WishProductIdPair> getLeft_follow_product()
    {
        return left_follow_product;
    }

    public List<HomeItemType> getLocalHomeItems()
    {
        return localHomeItems;
    }

    public List<HomeWishRec> getRecommend_box()
    {
        return recommend_box;
    }

    public void setFollow_box(List<HomeWishFollow> follow_box)
    {
        this.follow_box = follow_box;
    }

    public void setFollow_product(List<HomeItemProductUpdate> follow_product)
    {
        this.follow_product = follow_product;
    }

    public void setLeft_follow_product(List<WishProductIdPair> left_follow_product)
    {
        this.left_follow_product = left_follow_product;
    }

    /**
     * Stores the given list itself; nothing in this class builds it from the other fields.
     */
    public void setLocalHomeItems(List<HomeItemType> localHomeItems)
    {
        this.localHomeItems = localHomeItems;
    }

    public void setRecommend_box(List<HomeWishRec> recommend_box)
    {
        this.recommend_box = recommend_box;
    }

}
