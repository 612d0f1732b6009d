/*
 * Represents a User in a follow or fan list that also carries a list of that user's recent wish
 * products. Each index-based getter reads one entry and returns "" instead of null when the list
 * is empty, when the entry comes back null or when the nested object it needs is missing.
 */
package com.valrabex.Better.bean.personal;

import com.rentalor.util.CollectionUtil;

import java.io.Serializable;
import java.util.List;

/** 用户关注列表 / 用户粉丝列表 */
public class UserFollow extends User implements Serializable, Cloneable
{
	private static final long	serialVersionUID	= 1L;

	private List<UserProduct>	pics;

	public UserFollow()
	{
		super();
	}

	public List<UserProduct> getPics()
	{
		return pics;
	}

	/** 获取最近心愿商品的Cover */
	public String getProductCover(int index)
	{
		if (CollectionUtil.isEmpty(pics))
		{
			return "";
		}
		else
		{
			UserProduct p = CollectionUtil.getItem(pics, index);
			// Both the entry and its Picture are checked for null before getUrl is called.
			return p == null || p.getPic() == null ? "" : p.getPic().getUrl();
		}
	}

	/** 获取最近心愿商品的ID */
	public String getUserProductId(int index)
	{
		if (CollectionUtil.isEmpty(pics))
		{
			return "";
		}
		else
		{
			UserProduct p = CollectionUtil.getItem(pics, index);
			return p == null ? "" : p.getProduct_id();
		}
	}

	/** 获取最近心愿商品的WishId */
	public String getUserWishId(int index)
	{
		if (CollectionUtil.isEmpty(pics))
		{
			return "";
		}
		else
		{
			UserProduct p = CollectionUtil.getItem(pics, index);
			return p == null || p.getBox() == null ? "" : p.getBox().getBox_id();
		}
	}

	public void setPics(List<UserProduct> pics)
	{
		this.pics = pics;
	}
}
