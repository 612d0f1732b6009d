/*
 * Lists the mixed items of a product detail page and picks a holder by item class: section titles,
 * post orders, topics, and a blank row for anything else. createViewHolder reads the type from
 * getItemViewType, so the numbering in both methods must match.
 */
package com.valrabex.bt.adapter.product;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.bean.community.post.PostOrder;
import com.valrabex.bt.bean.product.BrandProductDetailItemTitle;
import com.valrabex.bt.bean.topic.Topic;

public class ProductDetailAdapter extends ExAdapter<Object> 
{
	
	@Override
	protected ExViewHolder createViewHolder(int position)
	{
		int viewType = getItemViewType(position);
        ExViewHolderBase holder = null;
        switch (viewType) 
        {
			case 0:
			{
				holder = new ItemTitleHolder(this);
				break;
			}
			case 1:
			{
				holder = new PostOrderRowHolder(this);
				break;
			}
			case 2:
			{
				holder = new TopicRowHolder(this);
				break;
			}
			// Type 3 lands here, giving any other item class a blank row.
			default:
			{
				holder = new BlankRowHolder(this);
				break;
			}
		}
        return holder;
	}
	
	/**
	 * Types must stay in step with createViewHolder and with getViewTypeCount, which returns 4; any
	 * other object maps to a blank row.
	 */
	@Override
	public int getItemViewType(int position) 
	{
		Object obj = getItem(position);
		return obj instanceof BrandProductDetailItemTitle ? 0 : obj instanceof PostOrder ? 1 : obj instanceof Topic ? 2 : 3;
	}
	
	@Override
	public int getViewTypeCount()
	{
		return 4;
	}

}
