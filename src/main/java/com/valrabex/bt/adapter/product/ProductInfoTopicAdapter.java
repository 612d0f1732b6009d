/*
 * Fills a looping pager of topic cards, each inflated from a layout whose image shows the topic
 * picture with its title drawn on it. Each page takes 0.8 of the pager width, and clicks on the
 * image carry the page's data index.
 */
package com.valrabex.bt.adapter.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.Info.InfoTopic;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.view.DrawAsyncImageView;

public class ProductInfoTopicAdapter extends ExPagerAdapter<InfoTopic> implements Dimens 
{
	
	@Override
	protected View getItemView(ViewGroup container, int position) 
	{
		int realPosition = position % super.getCount();
		InfoTopic infoTopic = getItem(realPosition);
		
		if (infoTopic == null) {
			infoTopic = new InfoTopic();
		}
		
		View view = LayoutInflater.from(container.getContext()).inflate(LayoutIds.item_product_info_topic, null);
		
		AsyncImageView imageView = (AsyncImageView)view.findViewById(ViewIds.topic_image);
    	ViewGroup.LayoutParams params = imageView.getLayoutParams();
    	// Sizes the image from the screen width: screenWidth 1080 gives 864 by (int)(864 ×
    	// 0.53333336) = 460 pixels.
    	params.width = (int)(0.8f * screenWidth);
    	params.height =  (int)(screenWidth * 0.8f * 0.53333336f);
    	imageView.loadImage(infoTopic.getPic(), ThemeHelper.resolveAttrResourceId(container.getContext().getTheme(), AttrIds.default_image));
    	((DrawAsyncImageView)imageView).setText(infoTopic.getTitle());
    	imageView.invalidate();
		
    	imageView.setOnClickListener(new ProductInfoTopicClickListener(this, realPosition));
		
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public int getCount() 
	{
		// Fewer than two topics give a plain count; more loop endlessly.
		return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
	}
	
	@Override
	public float getPageWidth(int position) 
	{
		return 0.8f;
	}
	
}
