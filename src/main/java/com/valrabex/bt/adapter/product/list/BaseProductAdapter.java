/*
 * Base adapter for product lists that can copy a like result onto its own items and refresh the
 * list.
 */
package com.valrabex.bt.adapter.product.list;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.h.folder.LikeItem;

import java.util.List;

public abstract class BaseProductAdapter<T extends Product> extends ExAdapter<T>
{
	/**
	 * 按收藏结果同步列表中相同id商品的收藏状态和收藏数
	 * @param likeItem
	 */
	public void updateLike(LikeItem likeItem)
	{
		if (likeItem == null)
		{
			return ;
		}

		List<T> products = getData();

		if (CollectionUtil.isEmpty(products))
		{
			return;
		}

		boolean update = false;

		T product;
		for (int i = 0; i < products.size(); i++)
		{
			product = products.get(i);

			// Every item with a matching id is updated, not only the first, and one
			// notifyDataSetChanged follows if any item matched. likeItem.getId() must not be null.
			if (likeItem.getId().equals(product.getId()))
			{
				product.setIslike(likeItem.islike());
				product.setLikes(likeItem.getLikes());

				update = true;
			}
		}

		if (update)
		{
			notifyDataSetChanged();
		}
	}
}
