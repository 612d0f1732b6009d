/*
 * Extends Product with the detail-page extras: a description, the platform, related products and
 * two comment lists, one holding all comments and one holding the viewer's own.
 */
package com.valrabex.Better.bean.product;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;

import java.util.List;

/** 商品详情 */
public class ProductDetail extends Product
{
	private String			desc	= "";

	// 平台信息
	private ProductPlatform		platform;

	// 相关商品列表
	private List<Product>		relation_product;

	// 全部评论.
	private List<Comment>		comment;

	// 自身的评论.
	private List<Comment>		self_comment;

	/** 清除自身提交的评论. */
	public void clearSelfComment()
	{
		// Clears the existing list in place rather than replacing it, so anyone holding the same
		// list sees it empty; a null or empty list is left as it is.
		if (!CollectionUtil.isEmpty(self_comment))
		{
			self_comment.clear();
		}
	}

	public List<Comment> getComment()
	{
		return comment;
	}

	public String getDesc()
	{
		return desc;
	}

	public ProductPlatform getPlatform()
	{
		return platform;
	}

	/** 获取商品的平台类型. */
	public String getPlatformType()
	{
		// Returns "" when no platform is set, so callers can compare the result against the
		// ProductPlatform codes without a null check.
		return platform == null ? "" : platform.getPlatform_type();
	}

	public List<Product> getRelation_product()
	{
		return relation_product;
	}

	public List<Comment> getSelf_comment()
	{
		return self_comment;
	}

	public void setComment(List<Comment> comment)
	{
		this.comment = comment;
	}

	public void setDesc(String desc)
	{
		this.desc = StringUtils.nullToEmpty(desc);
	}

	public void setPlatform(ProductPlatform platform)
	{
		this.platform = platform;
	}

	public void setRelation_product(List<Product> relation_product)
	{
		this.relation_product = relation_product;
	}

	public void setSelf_comment(List<Comment> self_comment)
	{
		this.self_comment = self_comment;
	}
}
