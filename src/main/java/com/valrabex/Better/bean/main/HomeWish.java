/*
 * Shared fields of a home wish (order text, tags and remaining product ids) on top of Wish; each
 * subclass exposes its own typed product list through getHomeProductList.
 */
package com.valrabex.Better.bean.main;

import com.rentalor.util.StringUtils;
import com.valrabex.Better.bean.wish.Wish;

import java.util.List;

public abstract class HomeWish extends Wish {
	private String order="";
	private String tags="";
	private List<String> left_product;//剩余的商品ids
	
	/**
	 * 商品列表对象
	 * 
	 */
	public abstract List<? extends HomeItemProduct> getHomeProductList();
	
	public List<String> getLeft_product()
	{
        return left_product;
    }

	public String getOrder()
	{
        return order;
    }

	public String getTags()
	{
        return tags;
    }

	/**
	 * Stored as given without copying; unlike order and tags, null is kept.
	 */
	public void setLeft_product(List<String> leftProducts)
	{
        this.left_product = leftProducts;
    }

	public void setOrder(String order)
	{
        this.order = StringUtils.nullToEmpty(order);
    }

	public void setTags(String tags)
	{
        this.tags = StringUtils.nullToEmpty(tags);
    }
	

}
