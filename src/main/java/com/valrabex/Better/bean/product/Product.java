/*
 * Represents a product inside a wish, with its ids, title, price, pictures, owning Wish and a
 * lazily created ProductDynamic holding like, collect and comment state. The count and flag
 * getters read through the dynamic and return 0 or false when it is absent, while the matching
 * setters first call checkDynamic so the write always has a target. The LogBeanBase overrides
 * build a log id from the wish id and the product id.
 */
package com.valrabex.Better.bean.product;

import com.rentalor.util.StringUtils;
import com.valrabex.Better.bean.common.LogBeanBase;
import com.valrabex.Better.bean.common.Picture;
import com.valrabex.Better.bean.wish.Wish;

import java.io.Serializable;
import java.util.List;

/** 商品实体 */
public class Product extends LogBeanBase implements Serializable, Cloneable
{
	private static final long	serialVersionUID	= 1L;

	private String			product_id		= "";

	private String			title			= "";

	private String			price			= "";

	private String			item_id			= "";

	private String			url				= "";

	private List<Picture>		pic;

	private Wish			box;

	private ProductDynamic		dynamic;

	private String			share_url			= "";

	/**
	 * Creates the ProductDynamic on first write; the getters never call it, so reading an unset
	 * product leaves dynamic null.
	 */
	private void checkDynamic()
	{
		if (this.dynamic == null)
		{
			this.dynamic = new ProductDynamic();
		}
	}

	@Override
	public Product clone()
	{
		Product p = null;
		try
		{
			// The copy's dynamic and box are then replaced by their own clones, so a setter such
			// as setLikeCount on the copy leaves the original's ProductDynamic unchanged. On any
			// exception a fresh empty Product is returned.
			p = (Product) super.clone();
			if (getDynamic() != null)
			{
				p.setDynamic(p.getDynamic().clone());
			}
			if (getBox() != null)
			{
				p.setBox(getBox().clone());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			p = new Product();
		}
		return p;
	}

	public Wish getBox()
	{
		return box;
	}

	public int getCollectCount()
	{
		return dynamic == null ? 0 : dynamic.getCollect();
	}

	public int getCommentCount()
	{
		return dynamic == null ? 0 : dynamic.getComment();
	}

	public ProductDynamic getDynamic()
	{
		return dynamic;
	}

	public String getItem_id()
	{
		return item_id;
	}

	public int getLikeCount()
	{
		return dynamic == null ? 0 : dynamic.getLike();
	}

	@Override
	public String getLogContentId()
	{
		// For example, wish id "w1" and product id "p9" give "w1~p9"; with no box the wish part is
		// "" and the id becomes "~p9".
		return getWishId() + "~" + getProduct_id();
	}

	@Override
	public String getLogContentType()
	{
		return "2";
	}

	@Override
	public String getLogPageType()
	{
		return "0";
	}

	public List<Picture> getPic()
	{
		return pic;
	}

	public String getPrice()
	{
		return price;
	}

	public String getProduct_id()
	{
		return product_id;
	}

	public String getShare_url()
	{
		return share_url;
	}

	public String getTitle()
	{
		return title;
	}

	public String getUrl()
	{
		return url;
	}

	public String getWishId()
	{
		return box == null ? "" : box.getBox_id();
	}

	public String getWishTitle()
	{
		return box == null ? "" : box.getTitle();
	}
	
	// 是否收藏此商品.
	public boolean isCollected()
	{
		return dynamic == null ? false : dynamic.isCollect();
	}

	// 是否喜欢此商品.
	public boolean isLike()
	{
		return dynamic == null ? false : dynamic.isLike();
	}

	public void setBox(Wish box)
	{
		this.box = box;
	}

	public void setCollectCount(int collect)
	{
		checkDynamic();
		this.dynamic.setCollect(collect);
	}

	public void setCommentCount(int comment)
	{
		checkDynamic();
		this.dynamic.setComment(comment);
	}

	public void setDynamic(ProductDynamic dynamic)
	{
		this.dynamic = dynamic;
	}

	public void setIsCollected(boolean isCollected)
	{
		checkDynamic();
		// Stores "1" or "0", and isCollected reads it back as true only for "1".
		this.dynamic.setIs_collect(isCollected ? "1" : "0");
	}

	public void setIsLike(boolean isLike)
	{
		checkDynamic();
		// Uses the same encoding as setIsCollected, so isLike returns true only after true is
		// passed here.
		this.dynamic.setIs_like(isLike ? "1" : "0");
	}

	public void setItem_id(String item_id)
	{
		this.item_id = StringUtils.nullToEmpty(item_id);
	}

	public void setLikeCount(int like)
	{
		checkDynamic();
		this.dynamic.setLike(like);
	}

	public void setPic(List<Picture> pic)
	{
		this.pic = pic;
	}

	public void setPrice(String price)
	{
		this.price = StringUtils.nullToEmpty(price);
	}

	public void setProduct_id(String product_id)
	{
		this.product_id = StringUtils.nullToEmpty(product_id);
	}

	public void setShare_url(String share_url)
	{
		this.share_url = share_url;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setUrl(String url)
	{
		this.url = StringUtils.nullToEmpty(url);
	}
}
