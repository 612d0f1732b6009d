/*
 * Abstract holder for a full topic row with title, description, cover, author avatar and name,
 * time, views and comments. initConvertView must run before bindTopic, which fills these views
 * from the Topic. Click handling is left to the subclass's onClick.
 */
package com.valrabex.bt.adapter.topic.banner;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;

public abstract class TopicItemHolder extends ExViewHolderBase implements View.OnClickListener {

    protected TextView titleView;
    protected TextView descView;
    protected TextView authorNameView;
    protected TextView timeView;
    protected TextView viewsView;
    protected TextView commentsView;
    protected AsyncImageView coverImage;
    protected AsyncImageView authorAvatar;
    protected View bottomView;

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic;
    }

    @Override
    public void initConvertView(View view) {
        view.setOnClickListener(this);

        titleView = (TextView) view.findViewById(ViewIds.tv_title);
        descView = (TextView) view.findViewById(ViewIds.tv_desc);

        coverImage = (AsyncImageView) view.findViewById(ViewIds.aiv_cover);
        authorAvatar = (AsyncImageView) view.findViewById(ViewIds.aiv_avatar);
        // Avatar and author name get their own listeners, so onClick receives them with ids
        // aiv_avatar and tv_author_name, the ids TopicActions checks when choosing the author
        // profile.
        authorAvatar.setOnClickListener(this);
        authorAvatar.setRoundEnabled(true);
        authorNameView = (TextView) view.findViewById(ViewIds.tv_author_name);
        authorNameView.setOnClickListener(this);
        timeView = (TextView) view.findViewById(ViewIds.tv_time);
        viewsView = (TextView) view.findViewById(ViewIds.tv_views);
        commentsView = (TextView) view.findViewById(ViewIds.tv_comments);
        // This view is looked up here but not bound in this class; subclasses reach it through the
        // protected field.
        bottomView = view.findViewById(ViewIds.v_bottom);
    }

    /**
     * @param orderTime true：显示order时间；false：显示创建时间
     */
    public void bindTopic(boolean orderTime, Topic topic) {
        titleView.setText(topic.getTitle());
        descView.setText(topic.getDesc());

        // The cover uses the first picture; an empty or null list gives a null URL.
        Pic topicPic = CollectionUtil.getItem(topic.getPics(), 0);
        coverImage.loadImage(topicPic == null ? null : topicPic.getUrl());
        // DrawableIds.defaultAvatar is passed along with the avatar URL as its fallback image.
        authorAvatar.loadImage(topic.getAuthorAvatar(), DrawableIds.defaultAvatar);
        authorNameView.setText(topic.getAuthorName());
        timeView.setText(orderTime ? topic.getOrder_time_str() : topic.getCreate_time_str());
        viewsView.setText(topic.getViews());
        commentsView.setText(topic.getComments());
    }
}
