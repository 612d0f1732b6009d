/*
 * Holds per-product interaction state: like, collect and comment flags kept as strings, where only
 * "1" means true, plus int counters that default to 0. Product creates one lazily and writes into
 * it through its own setters.
 */
package com.valrabex.Better.bean.product;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/** 商品动态信息 */
public class ProductDynamic implements Serializable, Cloneable
{
	private static final long	serialVersionUID	= 1L;

	// is_like 是否喜欢(点赞)
	private String			is_like			= "";

	// is_collect 是否收集
	private String			is_collect		= "";

	// 是否评论过
	private String			is_comment		= "";

	// like 点赞数量
	private int			like;

	// comment 评论数量
	private int			comment;

	// collect 收藏数量
	private int			collect;

	/** 商品动态信息 */
	public ProductDynamic()
	{
		// Repeats the "" field initialisers, so every flag starts unset and isLike and isCollect
		// return false.
		is_like = "";
		is_collect = "";
		is_comment = "";
	}

	@Override
	public ProductDynamic clone()
	{
		ProductDynamic d = null;
		try
		{
			// A shallow Object.clone is enough here because every field is an int or an immutable
			// String, so the copy shares no mutable state.
			d = (ProductDynamic) super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			d = new ProductDynamic();
		}
		return d;
	}

	public int getCollect()
	{
		return collect;
	}

	public int getComment()
	{
		return comment;
	}

	public String getIs_collect()
	{
		return is_collect;
	}

	public String getIs_comment()
	{
		return is_comment;
	}

	public String getIs_like()
	{
		return is_like;
	}

	public int getLike()
	{
		return like;
	}

	public boolean isCollect()
	{
		return "1".equals(this.is_collect);
	}

	public boolean isLike()
	{
		return "1".equals(this.is_like);
	}

	public void setCollect(int collect)
	{
		this.collect = collect;
	}

	public void setComment(int comment)
	{
		this.comment = comment;
	}

	public void setIs_collect(String is_collect)
	{
		this.is_collect = StringUtils.nullToEmpty(is_collect);
	}

	public void setIs_comment(String is_comment)
	{
		this.is_comment = StringUtils.nullToEmpty(is_comment);
	}

	public void setIs_like(String is_like)
	{
		this.is_like = StringUtils.nullToEmpty(is_like);
	}

	public void setLike(int like)
	{
		this.like = like;
	}
}
