/*
 * Shared binding for group cards: a screen-wide cover image, view and post counts, and a title
 * thumbnail. The thumbnail's width depends on its image's aspect ratio. When the group has no
 * stored size yet, ThumbnailImageListener loads the image once to read its size and saves it on
 * the GroupInfo. ThumbnailUpdater then resizes the view and loads the image again. Later binds of
 * that group use the saved size right away. Subclasses supply the group through getInfo.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.bean.community.group.GroupInfoDynamic;
import com.valrabex.bt.config.Dimens;

public abstract class GroupHolderBase extends ExViewHolderBase implements Dimens {
	
	/**
	 * Package-visible so ThumbnailImageListener and ThumbnailUpdater can post to it, resize it and
	 * reload it.
	 */
	AsyncImageView thumbnail;
	private AsyncImageView cover;
	private TextView views, posts;
	
	public abstract GroupInfo getInfo();
	
	/**
	 * Height is fixed at 30dp and width keeps the image's aspect ratio. For example, a 200x100
	 * image with 30dp = 60px gives a width of 200*60/100 = 120px. Callers pass only positive
	 * sizes, since height is a divisor.
	 */
	void setThumbSize(int width, int height) {
		ViewGroup.LayoutParams params = thumbnail.getLayoutParams();
		params.height = DensityUtil.dpToPx(30);
		params.width = width * params.height / height;
		thumbnail.setLayoutParams(params);
	}
	
	private void bindThumbnail(GroupInfo group) {
		// The tag holds the URL now bound, so a late ThumbnailUpdater can check the view still
		// shows this group before resizing it.
		thumbnail.setTag(group.getPic3());
		
		if (group.getlTitleWidth() <= 0 || group.getlTitleHeight() <= 0) {	// 之前没有获取到图片信息
			thumbnail.setAsyncImageListener(new ThumbnailImageListener(this, group));
			thumbnail.loadImage(group.getPic3());
		} else {
			setThumbSize(group.getlTitleWidth(), group.getlTitleHeight());
			// Clears any listener left on a recycled view, so this load is displayed as normal and
			// not treated as a size probe.
			thumbnail.setAsyncImageListener((AsyncImageListener) null);
			thumbnail.loadImage(group.getPic3());
		}
	}
	
	@Override
	public int getLayoutId() {
		return LayoutIds.item_group;
	}

	@Override
	public void initConvertView(View view) {
		cover = (AsyncImageView) view.findViewById(ViewIds.cover);
		ViewGroup.LayoutParams params = cover.getLayoutParams();
		// The cover spans the screen less 20dp, with height at 0.3778 of width. For example,
		// 1080px - 40px = 1040px wide gives 392px high.
		params.width = screenWidth - DensityUtil.dpToPx(20);
		params.height = (int) (params.width * 0.37777779f);
		
		thumbnail = (AsyncImageView) view.findViewById(ViewIds.title_pic);
		views = (TextView) view.findViewById(ViewIds.views);
		posts = (TextView) view.findViewById(ViewIds.posts);
	}

	@Override
	public void invalidateConvertView() {
		GroupInfo group = getInfo();
		
		cover.loadImage(group.getPic2());
		
		GroupInfoDynamic dynamic = group.getDynamic();
		// Clears text left on a recycled view when the group has no dynamic stats.
		if (dynamic == null) {
			views.setText("");
			posts.setText("");
		} else {
			views.setText(dynamic.getViews() + "浏览");
			posts.setText(dynamic.getPosts() + "帖子");
		}
		
		// Done last; it may set a listener that posts a resize back to this holder.
		bindThumbnail(group);
	}
}
