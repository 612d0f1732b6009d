/*
 * Links a product id with its Wish and Picture; UserFollow reads these fields by index to show a
 * followed user's recent wish products.
 */
package com.valrabex.Better.bean.personal;

import com.valrabex.Better.bean.common.Picture;
import com.valrabex.Better.bean.wish.Wish;

import java.io.Serializable;

/** 用户心愿商品实体 */
public class UserProduct implements Serializable
{
	private Wish	box;

	private String	product_id	= "";

	private Picture	pic;

	public Wish getBox()
	{
		return box;
	}

	public Picture getPic()
	{
		return pic;
	}

	public String getProduct_id()
	{
		return product_id;
	}

	public void setBox(Wish box)
	{
		this.box = box;
	}

	public void setPic(Picture pic)
	{
		this.pic = pic;
	}

	public void setProduct_id(String product_id)
	{
		this.product_id = product_id;
	}
}
