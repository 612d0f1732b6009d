/*
 * Binds a picture card in TopicAdapter: a cover sized to screen width less 28dp by 0.5325 of that,
 * the title, and the topic's date followed by a fixed suffix. A click anywhere on the row goes to
 * the adapter with the row view.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.config.Dimens;

/**
 * 图片item
 */
final class TopicPicHolder extends ExViewHolderBase implements View.OnClickListener {

    private AsyncImageView picView;
    private TextView titleView;
    private TextView dateView;

    final TopicAdapter adapter;

    TopicPicHolder(TopicAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_pic;
    }

    @Override
    public void initConvertView(View convertView) {
        convertView.setOnClickListener(this);
        picView = (AsyncImageView) convertView.findViewById(ViewIds.aiv_cover);
        int viewWidth = Dimens.screenWidth - DensityUtil.dpToPx(28.0F);
        picView.getLayoutParams().width = viewWidth;
        // Same width and 0.5325 ratio as TopicItemHolder's cover; for example, a 1000px-wide cover
        // is 532px high.
        picView.getLayoutParams().height = (int) (viewWidth * 0.5325F);

        titleView = (TextView) convertView.findViewById(ViewIds.tv_title);
        dateView = (TextView) convertView.findViewById(ViewIds.tv_date);
    }

    @Override
    public void invalidateConvertView() {
        Topic topic = adapter.getItem(position);
        // Loads only the topic's pic string, with no fallback to the picture list.
        picView.loadImage(topic.getPic());
        titleView.setText(topic.getTitle());
        dateView.setText(topic.getDatestr() + " 收藏");
    }

    @Override
    public void onClick(View v) {
        adapter.onItemViewClick(position, v);
    }
}
