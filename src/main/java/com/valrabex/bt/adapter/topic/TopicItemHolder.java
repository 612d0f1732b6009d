/*
 * Binds a topic row in BannerTopicAdapter: a cover sized to a fixed ratio of the screen width, a
 * corner icon, the title, and a type-dependent line of author and counters. initConvertView looks
 * up and sizes the views. invalidateConvertView rebinds them for the current position, reading the
 * adapter's flag and cacheTime to choose the icon. Clicks on the whole row and on the author name
 * both go to the adapter with the clicked view.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.config.Dimens;

/**
 * ListView Item
 */
final class TopicItemHolder extends ExViewHolderBase implements View.OnClickListener {

    final BannerTopicAdapter parent;

    private View itemView;
    private AsyncImageView coverView;
    private ImageView likeIcon;
    private ImageView videoIcon;
    private TextView titleView;
    private TextView authorView;
    private TextView likesView;
    private TextView viewsView;
    private TextView commentsView;

    TopicItemHolder(BannerTopicAdapter parent) {
        super();
        this.parent = parent;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_list;
    }

    @Override
    public void initConvertView(View convertView) {
        convertView.setOnClickListener(this);

        // The cell is screen width less 28dp wide and 0.5325 of that high; for example, a
        // 1000px-wide cell is 532px high. The v_cover view and the cover image get the same size.
        int cellWidth = Dimens.screenWidth - DensityUtil.dpToPx(28.0F);

        itemView = convertView.findViewById(ViewIds.v_cover);
        itemView.getLayoutParams().width = cellWidth;
        itemView.getLayoutParams().height = (int) (cellWidth * 0.5325F);

        coverView = (AsyncImageView) convertView.findViewById(ViewIds.aiv_cover);
        coverView.getLayoutParams().width = cellWidth;
        coverView.getLayoutParams().height = (int) (cellWidth * 0.5325F);

        likeIcon = (ImageView) convertView.findViewById(ViewIds.iv_tag);
        videoIcon = (ImageView) convertView.findViewById(ViewIds.iv_video);

        titleView = (TextView) convertView.findViewById(ViewIds.tv_title);
        authorView = (TextView) convertView.findViewById(ViewIds.tv_author);
        authorView.setOnClickListener(this);

        likesView = (TextView) convertView.findViewById(ViewIds.tv_likes);
        viewsView = (TextView) convertView.findViewById(ViewIds.tv_views);
        commentsView = (TextView) convertView.findViewById(ViewIds.tv_comments);
    }

    @Override
    public void invalidateConvertView() {
        Topic topic = parent.getItem(position);

        bindCover(topic);
        bindLikeIcon(topic, parent.flag, parent.cacheTime);

        titleView.setText(topic.getTitle());

        bindTypeInfo(topic);
    }

    /**
     * Prefers the topic's pic string. When that is empty, it falls back to the first entry of the
     * picture list, and to null when the list has none.
     */
    private void bindCover(Topic topic) {
        if (StringUtils.isEmpty(topic.getPic())) {
            Pic coverPic = CollectionUtil.getItem(topic.getPics(), 0);
            coverView.loadImage(coverPic == null ? null : coverPic.getUrl());
        } else {
            coverView.loadImage(topic.getPic());
        }
    }

    /**
     * Chooses one icon in a fixed priority order. A liked topic always shows the liked icon.
     * Otherwise the icon is hidden outside the home list (flag false) or for a read topic. An
     * update time at or after cacheTime shows the new icon, and this check comes before the rec
     * icon, so an unread rec topic updated at 1500 with cacheTime 1400 shows the new icon.
     * Anything else is hidden. Reordering these branches changes which icon wins.
     */
    private void bindLikeIcon(Topic topic, boolean homeList, long cacheTime) {
        if (topic.islike()) {
            ViewUtil.setImageRes(likeIcon, DrawableIds.ic_topic_liked);
        } else if (!homeList) {
            ViewUtil.invisibleView(likeIcon);
        } else if (topic.isLocalRead()) {
            ViewUtil.invisibleView(likeIcon);
        } else if (topic.getUpdate_time() >= cacheTime) {
            ViewUtil.setImageRes(likeIcon, DrawableIds.ic_topic_new);
        } else if (topic.isLocalIsRec()) {
            ViewUtil.setImageRes(likeIcon, DrawableIds.ic_topic_rec);
        } else {
            ViewUtil.invisibleView(likeIcon);
        }
    }

    /**
     * Picks the author line and counters by type. A video shows the author, the video icon and
     * views only. A news topic shows the channel name, views and comments. Any other topic shows
     * the author, then views for a web-view topic or likes otherwise, then comments. Unused
     * counters are set to gone so the line closes up, while the video icon is only made invisible
     * and keeps its space.
     */
    private void bindTypeInfo(Topic topic) {
        if (topic.isVideo()) {
            authorView.setText(topic.getAuthorName());

            ViewUtil.setImageRes(videoIcon, DrawableIds.ic_topic_video);

            viewsView.setText(topic.getViews());
            ViewUtil.showView(viewsView);

            ViewUtil.goneView(likesView);
            ViewUtil.goneView(commentsView);
        } else if (topic.isNews()) {
            authorView.setText(topic.getChannelName());

            ViewUtil.invisibleView(videoIcon);

            viewsView.setText(topic.getViews());
            ViewUtil.showView(viewsView);

            commentsView.setText(topic.getComments());
            ViewUtil.showView(commentsView);

            ViewUtil.goneView(likesView);
        } else {
            authorView.setText(topic.getAuthorName());

            ViewUtil.invisibleView(videoIcon);

            if (topic.isWebViewType()) {
                viewsView.setText(topic.getViews());
                ViewUtil.showView(viewsView);
                ViewUtil.goneView(likesView);
            } else {
                likesView.setText(topic.getLikes());
                ViewUtil.showView(likesView);
                ViewUtil.goneView(viewsView);
            }

            commentsView.setText(topic.getComments());
            ViewUtil.showView(commentsView);
        }
    }

    @Override
    public void onClick(View v) {
        parent.onItemViewClick(position, v);
    }
}
