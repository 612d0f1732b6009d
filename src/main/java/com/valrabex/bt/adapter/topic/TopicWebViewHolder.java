/*
 * Binds a web-view card in TopicAdapter: title, description, a cover taken from the first entry of
 * the picture list, a round author avatar, the author name, and the date followed by a fixed
 * suffix. initConvertView looks up the views and registers this holder for clicks on the row, the
 * avatar and the author name. invalidateConvertView refills them for the current position. Every
 * click goes to the adapter with the clicked view, so the adapter can tell the three targets
 * apart.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;

final class TopicWebViewHolder extends ExViewHolderBase implements View.OnClickListener {

    final TopicAdapter adapter;

    protected TextView titleView;
    protected TextView descView;
    protected AsyncImageView picView;
    protected AsyncImageView avatarView;
    protected TextView authorNameView;
    protected TextView dateView;

    TopicWebViewHolder(TopicAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_webview;
    }

    @Override
    public void initConvertView(View convertView) {
        convertView.setOnClickListener(this);

        titleView = (TextView) convertView.findViewById(ViewIds.tv_title);
        descView = (TextView) convertView.findViewById(ViewIds.tv_desc);

        picView = (AsyncImageView) convertView.findViewById(ViewIds.aiv_cover);

        avatarView = (AsyncImageView) convertView.findViewById(ViewIds.aiv_avatar);
        avatarView.setOnClickListener(this);
        avatarView.setRoundEnabled(true);

        authorNameView = (TextView) convertView.findViewById(ViewIds.tv_author);
        authorNameView.setOnClickListener(this);

        dateView = (TextView) convertView.findViewById(ViewIds.tv_date);
    }

    @Override
    public void invalidateConvertView() {
        Topic topic = adapter.getItem(position);

        titleView.setText(topic.getTitle());
        descView.setText(topic.getDesc());

        Pic coverPic = CollectionUtil.getItem(topic.getPics(), 0);
        // A topic with no pictures passes null to loadImage; the topic's pic string is not used
        // here.
        picView.loadImage(coverPic == null ? null : coverPic.getUrl());

        avatarView.loadImage(topic.getAuthorAvatar());
        authorNameView.setText(topic.getAuthorName());
        dateView.setText(topic.getDatestr() + " 收藏");
    }

    @Override
    public void onClick(View v) {
        adapter.onItemViewClick(position, v);
    }
}
