/*
 * Binds one followed-group row: a round cover, the name, a post-count label and an unread badge.
 * The row's background colour is picked by its position. The name's width is capped so the count
 * label after it always fits. Tapping the row clears its badge, removes the group's unread record
 * from the data manager, and reports the item to the square click listener.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.group.GroupMsg;
import com.valrabex.bt.bean.community.group.square.SquareItemGroupAtten;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.ProductStatusIcons;

final class SquareAttentionHolder extends ExViewHolderBase implements View.OnClickListener {

	final GroupSquareAdapter adapter;

	private View container;
	private AsyncImageView cover;
	private TextView name;
	private TextView badge;
	private TextView countText;
	/**
	 * Width left for the name and count together: the screen width less 132dp, set once per
	 * convert view.
	 */
	private int maxNameWidth;
	
	SquareAttentionHolder(GroupSquareAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Unread counts come from the adapter's data manager, keyed by group id; a missing record
	 * counts as 0.
	 */
	private void updateBadge(String gid) {
		GroupMsg gm = adapter.dataManager.getGroup(gid);
		int count = gm == null ? 0 : gm.getUnread_count();

		if (count > 0) {
			// Counts above 99 are capped, so 150 shows as "99+".
			badge.setText(count > 99 ? "99+" : String.valueOf(count));
			ViewUtil.showView(badge);
			// The badge tag keeps the group id for onClick; a null tag means there is no unread
			// record to remove.
			badge.setTag(gid);
		} else {
			ViewUtil.invisibleView(badge);
			badge.setTag(null);
		}
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.item_square_group_atten;
	}

	@Override
	public void initConvertView(View view) {
		view.setOnClickListener(this);

		container = view.findViewById(ViewIds.container);

		cover = (AsyncImageView) view.findViewById(ViewIds.pic);
		cover.setRoundEnabled(true);
		cover.setBorderEnabled(true);

		name = (TextView) view.findViewById(ViewIds.name);
		maxNameWidth = Dimens.screenWidth - DensityUtil.dpToPx(132);

		badge = (TextView) view.findViewById(ViewIds.unread_count);
		countText = (TextView) view.findViewById(ViewIds.posts);
	}

	@Override
	public void invalidateConvertView() {
		SquareItemGroupAtten item = (SquareItemGroupAtten) adapter.getItem(position);

		container.setBackgroundColor(ProductStatusIcons.getCoverColorByIndex(position));
		cover.loadImage(item.getPic1());
		
		String countStr = item.getPostCountText() + "条内容";
		// The name's cap shrinks by the count label's measured width. For example, with 684px
		// available and a 120px label, the name gets at most 564px.
		int countMeasuredWidth = (int) countText.getPaint().measureText(countStr, 0, countStr.length());
		name.setText(item.getName());
		name.setMaxWidth(maxNameWidth - countMeasuredWidth);
		countText.setText(countStr);

		updateBadge(item.getId());
	}

	@Override
	public void onClick(View view) {
		// The badge is hidden at once, before the data manager is changed.
		ViewUtil.invisibleView(badge);
		if (badge.getTag() != null) {
			adapter.dataManager.removeGroup((String) badge.getTag());
		}
		if (adapter.listener != null) {
			adapter.listener.onAttentionGroupClick((SquareItemGroupAtten) adapter.getItem(position));
		}
	}

}
