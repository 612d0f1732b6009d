/*
 * Row that shows a swipeable pager of topics. initConvertView sizes the container, creates one
 * ProductInfoTopicAdapter for the pager and sends topic clicks to TopicItemClickListener.
 * invalidateConvertView loads the current Topics list into that same adapter.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.pager.LimitSideViewPager;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductInfoPageAdapter2;
import com.valrabex.bt.adapter.product.ProductInfoTopicAdapter;
import com.valrabex.bt.bean.product.Info.Topics;
import com.valrabex.bt.config.Dimens;

@SuppressWarnings("ConstantConditions")
public final class TopicsViewHolder extends ExViewHolderBase implements Dimens
{
    private ProductInfoTopicAdapter topicAdapter;
    ProductInfoPageAdapter2 adapter;
    private LimitSideViewPager pager;
    private LinearLayout container;

    public TopicsViewHolder(ProductInfoPageAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemProductInfoTopics;
    }

    @Override
    public void initConvertView(View convertView)
    {
        container = (LinearLayout) convertView.findViewById(ViewIds.topicContainer);
        // The height is screenWidth times 0.8 times 0.53333336, truncated; for example, 1080 gives
        // 864 and then 460.
        container.getLayoutParams().height = (int)(screenWidth * 0.8F * 0.53333336F);
        
        pager = (LimitSideViewPager) convertView.findViewById(ViewIds.topicPager);
        pager.setPageSpacing(DensityUtil.dpToPx(4f));
        topicAdapter = new ProductInfoTopicAdapter();
        pager.setAdapter(topicAdapter);

        topicAdapter.setOnItemClickListener(new TopicItemClickListener(this));
    }
    
    @Override
    public void invalidateConvertView()
    {
        Topics topics = (Topics) adapter.getItemAt(position);
        
        // Null or empty topics return early, leaving the pager with whatever data and scroll
        // setting an earlier bind set.
        if (topics == null || CollectionUtil.isEmpty(topics.getInfoTopics()))
        {
            return;
        }
        else if (topics.getInfoTopics().size() == 1)
        {
            // A single topic turns swiping off; more topics turn it back on, which a recycled row
            // needs.
            pager.setScrollEnabled(false);
        }
        else
        {
            pager.setScrollEnabled(true);
        }
        
        // The shared adapter gets the new list, then a notify call refreshes the pager.
        topicAdapter.setData(topics.getInfoTopics());
        topicAdapter.notifyDataSetChanged();
    }
}
