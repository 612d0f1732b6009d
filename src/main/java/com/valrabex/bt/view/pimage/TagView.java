/*
 * Draws tag labels over an image-sized view and, when editing is on, lets the user drag them, tap
 * their text or tap their dot. Each TagInfo is wrapped in a TagViewItem kept in items, and list
 * order is drawing order. Layout happens at draw time: onDraw calls drawTags, which calls
 * drawItem, which calls moveIfNeeded. That step turns the TagInfo's fractional position into
 * pixels, and placeItem builds the rectangles that the touch code later tests. Dragging writes the
 * new position back into the TagInfo as a fraction of the view size, while hideTags and
 * restoreTags flip visible and use pendingRestore to keep painting during item animations.
 */
package com.valrabex.bt.view.pimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DebugLog;
import com.valrabex.bt.bean.publish.pimage.TagInfo;
import com.valrabex.bt.config.Dimens;

import java.util.ArrayList;
import java.util.List;

/**
 * 在图片上绘制、拖动标签的视图
 */
public class TagView extends View implements Dimens {
	/**
	 * One entry per tag in drawing order, so later entries paint over earlier ones and onTouchDown
	 * scans from the end to hit the topmost first.
	 */
	ArrayList<TagViewItem> items = new ArrayList<TagViewItem>();
	/**
	 * Whether tags are shown; drawTags also paints while pendingRestore is set, so an animated
	 * hide still renders after this turns false.
	 */
	private boolean visible = true;
	/**
	 * Set only by an animated hideTags or restoreTags on a non-empty list; clearPendingState
	 * finishes the items' animations and clears it.
	 */
	boolean pendingRestore;

	/**
	 * Reference point for move deltas. It changes only when a move is applied, so before a drag
	 * starts the delta keeps growing from the down point.
	 */
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * True from an ACTION_DOWN that hit no tag until the finger moves more than 10 px on either
	 * axis or lifts; a lift while it is still true fires onEmptyAreaClick.
	 */
	private boolean emptyTouchPending;

	/**
	 * One callback instance handed to every item created by addTag and setTagInfos.
	 */
	private TagViewCallback callback = new TagViewCallbackImpl(this);

	private Paint dotPaint;
	private Paint dotInnerPaint;
	private Paint linePaint;
	private Paint pathPaint;
	private Paint textPaint;
	/**
	 * Baseline shift from a bubble's centre line, computed once in initPaints from the text font
	 * metrics.
	 */
	private int textOffsetY;
	private Paint borderPaint;

	private boolean showBorders;	// 调试用的

	/**
	 * View-sized rectangle at the origin; null until the view first has a non-zero size.
	 */
	private RectF bounds;

	/**
	 * Tag under the current gesture, chosen on down and released on up or cancel.
	 */
	private TagViewItem selectedItem;
	/**
	 * Passed to each TagViewItem created afterwards; changing it does not touch items already in
	 * the list.
	 */
	private boolean defaultRightStyle;

	/**
	 * These sizes are converted from dp to pixels once per instance. handleRadius is the white
	 * ring around the red dot of dotRadius, and twice handleRadius on each side of the dot gives
	 * the square delete target built in placeItem.
	 */
	private final int dotRadius = DensityUtil.dpToPx(4.0F);
	private final int handleRadius = DensityUtil.dpToPx(6.0F);
	private final int textGap = DensityUtil.dpToPx(2.0F);
	private final int lineLength = DensityUtil.dpToPx(20.0F);
	private final int circleRadius = DensityUtil.dpToPx(3.0F);
	private final int innerRadius = DensityUtil.dpToPx(2.0F);
	private final int spacing = DensityUtil.dpToPx(2.0F);
	private final int boxHeight = DensityUtil.dpToPx(26.0F);
	/**
	 * Integer half of boxHeight, used as the bubble's tab depth and end-cap radius; an odd
	 * boxHeight rounds down, e.g. 53 px gives 26.
	 */
	private final int halfBoxHeight = boxHeight / 2;

	private final int zeroOffset = 0;

	private boolean workaroundEnabled = true;

	public OnTagsChangedListener listener;

	public OnTagClickListener clickListener;
	private boolean editable;

	/**
	 * True only on API level 15 and only while workaroundEnabled is set; onDraw then wraps drawing
	 * in a catch-all.
	 */
	private boolean needsWorkaround() {
		return workaroundEnabled && Build.VERSION.SDK_INT == 15;
	}

	public int getHandleRadius() {
		return handleRadius;
	}

	public void setOnTagsChangedListener(OnTagsChangedListener l) {
		listener = l;
	}

	public void setOnTagClickListener(OnTagClickListener clickListener) {
		this.clickListener = clickListener;
	}

	// 设置是否可以编辑
	public void setEditable(boolean editable) {
		// While false, dispatchTouchEvent passes every event straight to View's default handling.
		this.editable = editable;
	}

	/**
	 * Finds the item holding this exact TagInfo object (reference equality, not equals), restarts
	 * its animation in state 0 and redraws. Returns false for null, for a tag whose style is none,
	 * or when no item holds that object.
	 */
	public boolean selectTag(TagInfo tag) {
		if (tag == null) {
			return false;
		}

		if (tag.isStyleNone()) {
			return false;
		}

		TagViewItem item = null;
		for (int i = 0; i < items.size(); i++) {
			if (tag == items.get(i).tagInfo) {
				item = items.get(i);
				break;
			}
		}

		if (item != null) {
			item.resetAnimation();

			item.setAnimState(0);
			invalidate();

			return true;
		}

		return false;
	}

	// 添加一个标签
	public boolean addTag(TagInfo tag, int x, int y) {
		// Appends a tag at pixel position x, y, so it becomes the topmost tag for both drawing and
		// hit testing. A null tag or one whose style is none is rejected. The item starts in
		// animation state 0, the same state restoreTags(true) uses, and its rectangles are built
		// on the next draw.
		if (tag == null) {
			return false;
		}

		if (tag.isStyleNone()) {
			return false;
		}

		TagViewItem item = new TagViewItem(tag, x, y, defaultRightStyle);
		item.setAnimState(0);
		item.setCallback(callback);

		boolean r = items.add(item);

		invalidate();

		return r;
	}

	/**
	 * 设置所有标签
	 * @param tagInfos
	 * @param visible
	 * @return	 true - 有变更; false - 未发生变更
	 */
	public boolean setTagInfos(List<TagInfo> tagInfos, boolean visible) {

		if (DebugLog.isEnabled()) {
			DebugLog.debug(TagView.class.getSimpleName(), "tagInfoList = " + tagInfos);
		}

		// An unchanged list, meaning the same size and equal TagInfos in the same order, leaves
		// items, positions and animations alone, and the visible argument is ignored in that case.
		if (isSameTagList(tagInfos)) {
			if (DebugLog.isEnabled()) {
				DebugLog.debug(TagView.class.getSimpleName(), "checkTagInfoList the same");
			}
			return false;
		}

		// 清除数据
		clearPendingState();
		items.clear();

		// New items get no pixel position; moveIfNeeded places each one from its TagInfo fractions
		// on the first draw, or skips it while the TagInfo has no coordinates. A null or empty
		// list leaves items empty and still returns true.
		if (!CollectionUtil.isEmpty(tagInfos)) {
			for (int i = 0; i < tagInfos.size(); i++) {
				TagViewItem tagViewItem = new TagViewItem(tagInfos.get(i), defaultRightStyle);
				tagViewItem.setCallback(callback);
				items.add(tagViewItem);
			}
		}

		this.visible = visible;
		invalidate();

		return true;
	}

	/**
	 * 内存中的对象, 是否与传入对象一致
	 * @param list
	 * @return
	 */
	private boolean isSameTagList(List<TagInfo> list) {
		// A null or empty list never counts as the same, so setTagInfos with an empty list always
		// clears and reports a change. Otherwise TagInfos are compared pairwise with equals, so a
		// reordered list counts as different.
		if (CollectionUtil.isEmpty(list) || items.size() != list.size()) {
			return false;
		}

		for (int i = 0; i < items.size(); i++) {
			if (!items.get(i).tagInfo.equals(list.get(i))) {
				return false;
			}
		}

		return true;
	}

	public int getTagCount() {
		return null == items ? 0 : items.size();
	}

	public void setDefaultRightStyle(boolean value) {
		defaultRightStyle = value;
	}

	/**
	 * Removes the first item holding this exact TagInfo object (reference equality) and redraws
	 * only when one was removed; no animation is started.
	 */
	public boolean removeTag(TagInfo tag) {
		boolean deleted = false;

		if (tag == null) {
			return deleted;
		}

		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).tagInfo == tag) {
				items.remove(i);
				deleted = true;
				break;
			}
		}

		if (deleted) {
			invalidate();
		}

		return deleted;
	}

	/**
	 * Shows tags again and does nothing when they are already visible. Animated, every item gets
	 * state 0 and pendingRestore is set if there are items. Otherwise every item gets state -1,
	 * and drawing resumes at once because visible becomes true.
	 */
	public void restoreTags(boolean animated) {
		if (visible) {
			return;
		}

		// 结束未完成的动画
		clearPendingState();

		for (int i = 0; i < items.size(); i++) {
			if (animated) {
				items.get(i).setAnimState(0);
			} else {
				items.get(i).setAnimState(-1);
			}
		}

		this.visible = true;

		if (animated && !CollectionUtil.isEmpty(items)) {
			pendingRestore = true;
		} else {
			pendingRestore = false;
		}

		invalidate();
	}

	public boolean isTagsVisible() {
		return this.visible;
	}

	// 结束进行中的显示/隐藏动画
	public void clearPendingState() {
		// Only while an animated hide or restore is in progress, each item's animation is finished
		// at once; the flag is cleared in every case. hideTags, restoreTags and setTagInfos call
		// this first so a new transition starts from settled items.
		if (pendingRestore) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).finishAnimation(true);
			}
		}

		this.pendingRestore = false;
	}

	/**
	 * Mirror of restoreTags: state 1 when animated, -1 otherwise, and visible becomes false. With
	 * animated true and a non-empty list, pendingRestore keeps drawTags painting so the hide can
	 * play; e.g. hideTags(false) with 3 items stops painting them on the next frame.
	 */
	public void hideTags(boolean animated) {
		if (!this.visible) {
			return;
		}

		clearPendingState();

		for (int i = 0; i < items.size(); i++) {
			if (animated) {
				items.get(i).setAnimState(1);
			} else {
				items.get(i).setAnimState(-1);
			}
		}

		this.visible = false;

		if (animated && !CollectionUtil.isEmpty(items)) {
			pendingRestore = true;
		} else {
			pendingRestore = false;
		}

		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled;
		// Touches are handled here only when editable and the view has a non-zero size.
		// onTouchDown always returns true, so every ACTION_DOWN is consumed and the rest of the
		// gesture keeps arriving here. Moves and lifts that the code does not claim fall through
		// to the default View dispatch.
		if (!editable || !ensureBounds()) {
			// 无法编辑、或者空画布, 不处理事件
			return super.dispatchTouchEvent(event);
		}

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				handled = onTouchDown(x, y);
				break;
			case MotionEvent.ACTION_UP:
				handled = onTouchUp(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				handled = onTouchMove(x, y);
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture releases the selection without firing any click or delete.
				cancelTouch();
				handled = false;
				break;
			default:
				handled = false;
				break;
		}

		if (handled) {
			return true;
		} else {
			return super.dispatchTouchEvent(event);
		}
	}

	private void cancelTouch() {
		if (selectedItem != null) selectedItem.clearTouchState();
		selectedItem = null;
		lastTouchY = 0;
		lastTouchY = 0;
	}

	/**
	 * Completes a tap. A delete needs the press to have started on the handle and the finger to
	 * lift still inside handleRect. A content click needs contentTouched still set (onTouchMove
	 * clears it once a drag starts) and a lift inside contentRect. The end of a drag returns false
	 * and falls through to the default dispatch.
	 */
	private boolean onTouchUp(float eventX, float eventY) {
		boolean activity = false;
		if (selectedItem != null) {
			if (selectedItem.deleteTouched
					&& selectedItem.handleRect.contains(eventX, eventY)) {

				// 点击删除
				selectedItem.onDeleteClicked();

				// State 2 is set only here, right after the item is told its delete handle was
				// clicked.
				selectedItem.setAnimState(2);

				invalidate();

				activity = true;
			} else if (selectedItem.contentTouched
					&& selectedItem.contentRect.contains(eventX, eventY)) {
				// 点击标签内容
				if (clickListener != null) {
					clickListener.onTagClick(selectedItem.tagInfo);
				}

				activity = true;
			}

			// Per-item touch flags are cleared after every lift so the next gesture starts fresh.
			selectedItem.clearTouchState();

			if (activity) {
				return true;
			}
		} else if (emptyTouchPending) {
			// 点击空白处
			if (clickListener != null) {
				// The position is truncated to whole pixels, e.g. 120.7 becomes 120.
				clickListener.onEmptyAreaClick((int) eventX, (int) eventY);
			}
			emptyTouchPending = false;
		}

		selectedItem = null;
		lastTouchY = 0;
		lastTouchY = 0;

		return activity;
	}

	/**
	 * Returns true for a gesture that began on empty space, a pending content tap or a drag, and
	 * false when the press started on the handle, so a handle press never moves the tag.
	 */
	private boolean onTouchMove(float eventX, float eventY) {
		float dx;
		float dy;
		boolean moved;

		if (selectedItem == null) {
			if (emptyTouchPending) {
				dx = eventX - lastTouchX;
				dy = eventY - lastTouchY;
				// Moving more than 10 px on either axis from the down point means the lift is no
				// longer an empty-area tap; the gesture is still consumed.
				if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
					emptyTouchPending = false;
				}
			}
			moved = true;
		} else {

			if (selectedItem.contentTouched) {
				dx = eventX - lastTouchX;
				dy = eventY - lastTouchY;
				// A content press becomes a drag only after it passes 10 px on either axis. The
				// first move then shifts the tag by the whole delta from the down point, e.g. down
				// at (100,100) and move to (100,112) moves it 12 px down. Clearing contentTouched
				// stops the lift from counting as a click.
				if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
					moveItem(selectedItem, dx, dy);
					invalidate();

					lastTouchX = eventX;
					lastTouchY = eventY;

					selectedItem.contentTouched = false;
					selectedItem.dragging = true;
				}
				moved = true;
			} else if (selectedItem.dragging) {
				// During a drag each move shifts the tag by the delta since the previous applied
				// move.
				dx = eventX - lastTouchX;
				dy = eventY - lastTouchY;

				moveItem(selectedItem, dx, dy);
				invalidate();

				lastTouchX = eventX;
				lastTouchY = eventY;

				moved = true;
			} else {
				moved = false;
			}

		}

		return moved;
	}

	/**
	 * Chooses the tag under the finger, scanning from the topmost and skipping animating items.
	 * The handle square is tested before the content rectangle, so a press where both overlap
	 * takes the delete path. A press on no tag arms an empty-area tap, and any earlier selection
	 * is released first.
	 */
	private boolean onTouchDown(float eventX, float eventY) {
		emptyTouchPending = false;

		if (selectedItem != null) {
			selectedItem.clearTouchState();
			selectedItem = null;
		}

		// 从最上层的标签开始查找
		for (int i = items.size() - 1; i >= 0; i--) {
			TagViewItem item = items.get(i);

			if (item.isAnimating()) {
				continue;
			}

			if (item.handleRect.contains(eventX, eventY)) {
				selectedItem = item;
				lastTouchX = eventX;
				lastTouchY = eventY;
				selectedItem.deleteTouched = true;
				selectedItem.contentTouched = false;

				return true;
			} else if (item.contentRect.contains(eventX, eventY)) {
				selectedItem = item;
				lastTouchX = eventX;
				lastTouchY = eventY;
				selectedItem.deleteTouched = false;
				selectedItem.contentTouched = true;

				return true;
			}
		}

		lastTouchX = eventX;
		lastTouchY = eventY;
		emptyTouchPending = true;

		return true;
	}

	/**
	 * Returns false while the view has no size, which makes touch handling and hasOutOfBoundsTag
	 * skip their work.
	 */
	private boolean ensureBounds() {
		if (bounds != null) {
			return true;
		}

		if (getWidth() <= 0 || getHeight() <= 0) {
			return false;
		}

		// The bounds are taken from the first non-zero size and updated by later non-zero resizes.
		bounds = new RectF(0, 0, getWidth(), getHeight());

		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero-size change keeps the previous bounds.
		if (w > 0 && h > 0) {
			bounds = new RectF(0, 0, w, h);
		}
	}

	/**
	 * Drags by a pixel delta; placeItem rebuilds every rectangle at the new point.
	 */
	private void moveItem(TagViewItem item, float dx, float dy) {
		placeItem(item, item.x + dx, item.y + dy, false);
	}

	/**
	 * Sets the item's pixel anchor and stores it back into the TagInfo as a fraction of the view
	 * size, e.g. x 200 on an 800 px wide view gives 0.25. It then rebuilds the handle square and
	 * lays out the content rectangles for the tag's style. A style that is none of the three
	 * leaves contentRect as it was.
	 */
	private void placeItem(TagViewItem item, float x, float y, boolean checkBounds) {
		item.x = x;
		item.y = y;

		item.tagInfo.setX(x / getWidth());
		item.tagInfo.setY(y / getHeight());

		// update bound
		item.handleRect.set(
				item.x - handleRadius * 2,
				item.y - handleRadius * 2,
				item.x + handleRadius * 2,
				item.y + handleRadius * 2
		);

		if (item.tagInfo.isStyleOne()) {
			layoutStyleOne(item);
		} else if (item.tagInfo.isStyleTwo()) {
			layoutStyleTwo(item);
		} else if (item.tagInfo.isStyleThree()) {
			layoutStyleThree(item);
		}
	}

	/**
	 * One bubble beside the dot: measures text1 and builds middleRect on the side given by
	 * isStyleOneRight. That rectangle is both the hit area and the reveal extent.
	 */
	private void layoutStyleOne(TagViewItem item) {
		item.middleTextWidth = (int) textPaint.measureText(item.tagInfo.getText1());

		layoutTextRectH(item, item.tagInfo.isStyleOneRight());

		item.contentRect.set(item.middleRect);
		item.revealExtent = item.contentRect.width();
	}

	/**
	 * Two labels, one angled up into topRect and one angled down into bottomRect, with contentRect
	 * as their union. When both go to one side, revealExtent is the full width. When they split,
	 * it is the distance from the dot to the far edge on the side with the wider text, so a clip
	 * of x plus or minus that value covers both sides.
	 */
	private void layoutStyleTwo(TagViewItem item) {
		if (item.tagInfo.isStyleTwoRightAll()) {
			item.topTextWidth = (int) textPaint.measureText(item.tagInfo.getText1());
			item.bottomTextWidth = (int) textPaint.measureText(item.tagInfo.getText2());

			layoutTextRectE(item, true);
			layoutTextRectG(item, true);

			item.contentRect.setEmpty();
			item.contentRect.union(item.topRect);
			item.contentRect.union(item.bottomRect);
			item.revealExtent = item.contentRect.width();
		} else if (item.tagInfo.isStyleTwoLeftAll()) {
			item.topTextWidth = (int) textPaint.measureText(item.tagInfo.getText1());
			item.bottomTextWidth = (int) textPaint.measureText(item.tagInfo.getText2());

			layoutTextRectE(item, false);
			layoutTextRectG(item, false);

			item.contentRect.setEmpty();
			item.contentRect.union(item.topRect);
			item.contentRect.union(item.bottomRect);
			item.revealExtent = item.contentRect.width();
		} else if (item.tagInfo.isStyleTwoRightTop()) {
			// Here the top label shows text2 on the right and the bottom label shows text1 on the
			// left; drawStyleTwo pairs them the same way, and the measured widths must stay in
			// step with it.
			item.topTextWidth = (int) textPaint.measureText(item.tagInfo.getText2());
			item.bottomTextWidth = (int) textPaint.measureText(item.tagInfo.getText1());

			layoutTextRectE(item, true);
			layoutTextRectG(item, false);

			item.contentRect.setEmpty();
			item.contentRect.union(item.topRect);
			item.contentRect.union(item.bottomRect);
			item.revealExtent = item.topTextWidth > item.bottomTextWidth ? item.contentRect.right - item.x : item.x - item.contentRect.left;
		} else if (item.tagInfo.isStyleTwoLeftTop()) {
			item.topTextWidth = (int) textPaint.measureText(item.tagInfo.getText1());
			item.bottomTextWidth = (int) textPaint.measureText(item.tagInfo.getText2());

			layoutTextRectE(item, false);
			layoutTextRectG(item, true);

			item.contentRect.setEmpty();
			item.contentRect.union(item.topRect);
			item.contentRect.union(item.bottomRect);
			item.revealExtent = item.bottomTextWidth > item.topTextWidth ? item.contentRect.right - item.x : item.x - item.contentRect.left;
		}
	}

	/**
	 * Hit area of the upper label drawn by drawLabelLine, reaching from the dot handle up to the
	 * bubble. On the right, with handleRadius h and lineLength L, the diagonal ends at x + h + L
	 * and the connector adds L. Spacing and a bubble of boxHeight plus text width follow, giving
	 * the right edge here. The top is 2L above the dot plus half a bubble height.
	 */
	private void layoutTextRectE(TagViewItem item, boolean isRight) {
		if (isRight) { //横向,文字在右侧
			item.topRect.set(item.x - handleRadius,
					item.y - lineLength * 2 - halfBoxHeight,
					item.x + handleRadius + lineLength * 2 + spacing + boxHeight + item.topTextWidth,
					item.y + handleRadius);
		} else { //横向,文字在左侧
			item.topRect.set(item.x - handleRadius - handleRadius - lineLength * 2 - spacing - boxHeight - item.topTextWidth,
					item.y - lineLength * 2 - halfBoxHeight,
					item.x + handleRadius,
					item.y + handleRadius);
		}
	}

	/**
	 * Mirror of layoutTextRectE for the lower label drawn by drawLabelTertiary: it starts
	 * handleRadius above the dot and reaches 2 lineLength plus half a bubble below it.
	 */
	private void layoutTextRectG(TagViewItem item, boolean isRight) {
		if (isRight) { //横向,文字在右侧
			item.bottomRect.set(item.x - handleRadius,
					item.y - handleRadius,
					item.x + handleRadius + lineLength * 2 + spacing + boxHeight + item.bottomTextWidth,
					item.y + lineLength * 2 + halfBoxHeight);
		} else { //横向,文字在左侧
			item.bottomRect.set(item.x - handleRadius*2 - lineLength * 2 - spacing - boxHeight - item.bottomTextWidth,
					item.y - handleRadius,
					item.x + handleRadius,
					item.y + lineLength * 2 + halfBoxHeight);
		}
	}

	/**
	 * Middle-label rectangle for style three. drawLabelSecondary starts its connector handleRadius
	 * + textGap from the dot and draws a lineLength connector before the bubble, hence the extra
	 * textGap and lineLength compared with layoutTextRectH.
	 */
	private void layoutTextRectF(TagViewItem item, boolean isRight) {
		if (isRight) { //纵向,文字在右侧
			item.middleRect.set(item.x - handleRadius,
					item.y - boxHeight / 2,
					item.x - handleRadius + handleRadius * 2 + textGap + lineLength + spacing + boxHeight + item.middleTextWidth,
					item.y + boxHeight / 2);
		} else { //纵向,文字在左侧
			item.middleRect.set(item.x - handleRadius * 2 - textGap - lineLength - spacing - boxHeight - item.middleTextWidth,
					item.y - boxHeight / 2,
					item.x + handleRadius,
					item.y + boxHeight / 2);
		}
	}

	/**
	 * Style-one bubble rectangle, one bubble height tall and centred on the dot. Example on the
	 * right with x 200, handleRadius 12, spacing 4, boxHeight 52 and 100 px of text: left 188,
	 * right 200 + 12 + 4 + 52 + 100 = 368, which is exactly where drawTextBubble's end cap stops.
	 */
	private void layoutTextRectH(TagViewItem item, boolean isRight) {
		if (isRight) { //纵向,文字在右侧
			item.middleRect.set(item.x - handleRadius,
					item.y - boxHeight / 2,
					item.x - handleRadius + handleRadius * 2 + spacing + boxHeight + item.middleTextWidth,
					item.y + boxHeight / 2);
		} else { //纵向,文字在左侧
			item.middleRect.set(item.x - handleRadius * 2 - spacing - boxHeight - item.middleTextWidth,
					item.y - boxHeight / 2,
					item.x + handleRadius,
					item.y + boxHeight / 2);
		}
	}

	/**
	 * Three labels: upper, middle and lower. The All variants put all three on one side. The
	 * Single variants put the middle label on one side and the outer two on the other, with text
	 * order matching drawStyleThree. For the split variants revealExtent reaches the far edge of
	 * the wider side, compared by rectangle widths rather than text widths.
	 */
	private void layoutStyleThree(TagViewItem item) {
		if (item.tagInfo.isStyleThreeRightAll()) {
			item.topTextWidth = (int) textPaint.measureText(item.tagInfo.getText1());
			item.middleTextWidth = (int) textPaint.measureText(item.tagInfo.getText2());
			item.bottomTextWidth = (int) textPaint.measureText(item.tagInfo.getText3());

			layoutTextRectE(item, true);
			layoutTextRectF(item, true);
			layoutTextRectG(item, true);

			item.contentRect.setEmpty();
			item.contentRect.union(item.topRect);
			item.contentRect.union(item.middleRect);
			item.contentRect.union(item.bottomRect);
			item.revealExtent = item.contentRect.width();
		} else if (item.tagInfo.isStyleThreeLeftAll()) {
			item.topTextWidth = (int) textPaint.measureText(item.tagInfo.getText1());
			item.middleTextWidth = (int) textPaint.measureText(item.tagInfo.getText2());
			item.bottomTextWidth = (int) textPaint.measureText(item.tagInfo.getText3());

			layoutTextRectE(item, false);
			layoutTextRectF(item, false);
			layoutTextRectG(item, false);

			item.contentRect.setEmpty();
			item.contentRect.union(item.topRect);
			item.contentRect.union(item.middleRect);
			item.contentRect.union(item.bottomRect);
			item.revealExtent = item.contentRect.width();
		} else if (item.tagInfo.isStyleThreeRightSingle()) {
			item.topTextWidth = (int) textPaint.measureText(item.tagInfo.getText1());
			item.middleTextWidth = (int) textPaint.measureText(item.tagInfo.getText3());
			item.bottomTextWidth = (int) textPaint.measureText(item.tagInfo.getText2());

			layoutTextRectE(item, false);
			layoutTextRectF(item, true);
			layoutTextRectG(item, false);

			item.contentRect.setEmpty();
			item.contentRect.union(item.topRect);
			item.contentRect.union(item.middleRect);
			item.contentRect.union(item.bottomRect);

			// Wider of the two outer labels, compared with the middle label to pick the wider
			// side.
			float max = item.topRect.width() > item.bottomRect.width() ? item.topRect.width() : item.bottomRect.width();
			item.revealExtent = item.middleRect.width() > max ? item.contentRect.right - item.x : item.x - item.contentRect.left;
		} else if (item.tagInfo.isStyleThreeLeftSingle()) {
			item.topTextWidth = (int) textPaint.measureText(item.tagInfo.getText2());
			item.middleTextWidth = (int) textPaint.measureText(item.tagInfo.getText1());
			item.bottomTextWidth = (int) textPaint.measureText(item.tagInfo.getText3());

			layoutTextRectE(item, true);
			layoutTextRectF(item, false);
			layoutTextRectG(item, true);

			item.contentRect.setEmpty();
			item.contentRect.union(item.topRect);
			item.contentRect.union(item.middleRect);
			item.contentRect.union(item.bottomRect);

			float max = item.topRect.width() > item.bottomRect.width() ? item.topRect.width() : item.bottomRect.width();
			item.revealExtent = max > item.middleRect.width() ? item.contentRect.right - item.x : item.x - item.contentRect.left;
		}
	}

	/**
	 * Paints every item in list order while tags are visible or a transition is pending, then
	 * passes the live items list to the listener once per such frame. When hidden with nothing
	 * pending, nothing is painted and the listener is not called.
	 */
	private void drawTags(Canvas canvas) {
		ensureBounds();

		if (visible || pendingRestore) {
			for (int i = 0; i < items.size(); i++) {
				drawItem(canvas, items.get(i));
			}

			if (listener != null) {
				listener.onTagsDrawn(items);
			}
		}
	}

	/**
	 * Gives the item a layout before it is drawn. An item that already has a pixel point is
	 * re-laid out there. One still needing an initial position takes the TagInfo fractions times
	 * the current view size, e.g. 0.25 × 800 = 200. Returns false, so the item is skipped this
	 * frame, when the TagInfo has no coordinates.
	 */
	private boolean moveIfNeeded(TagViewItem item) {
		if (!item.isLayoutValid()) {
			if (!item.needsInitialPosition()) {
				placeItem(item, item.x, item.y, false);	// 只刷新布局
			} else {
				if (item.tagInfo.isXYNone()) {
					return false;
				}

				placeItem(item, item.tagInfo.getX() * getWidth(), item.tagInfo.getY() * getHeight(), false);
			}
		}

		return true;
	}

	private void drawItem(Canvas canvas, TagViewItem item) {
		// Items without coordinates and items reported hidden draw nothing; the debug border goes
		// under the tag.
		if (!moveIfNeeded(item)) {
			return;
		}

		if (item.isHidden()) {
			return;
		}

		drawBorder(canvas, item);
		drawStyleOneOrMore(canvas, item);
	}

	/**
	 * style one
	 *
	 * @param canvas
	 * @param item
	 */
	private void drawStyleOne(Canvas canvas, TagViewItem item) {
		// markLeft means the bubble's pointed tab faces left, so the label extends to the right of
		// the dot. While animating, drawing is clipped to a strip revealWidth wide, grown from the
		// dot's side of contentRect.
		boolean markLeft = item.tagInfo.isStyleOneRight();

		if (item.isAnimating()) {
			canvas.save();

			if (item.tagInfo.isStyleOneRight()) {
				canvas.clipRect(
						item.contentRect.left,
						item.contentRect.top,
						item.contentRect.left + item.revealWidth.floatValue(),
						item.contentRect.bottom);
			} else {
				canvas.clipRect(
						item.contentRect.right - item.revealWidth.floatValue(),
						item.contentRect.top,
						item.contentRect.right,
						item.contentRect.bottom);
			}

			drawSelectionDots(canvas, item);

			drawTextBubble(canvas,
					markLeft ? (int) item.x + handleRadius + spacing : (int) item.x - (handleRadius + spacing),
					(int) item.y,
					item.tagInfo.getText1(),
					item.middleTextWidth,
					markLeft);

			canvas.restore();
		} else {
			drawSelectionDots(canvas, item);

			drawTextBubble(canvas,
					markLeft ? (int) item.x + handleRadius + spacing : (int) item.x - (handleRadius + spacing),
					(int) item.y,
					item.tagInfo.getText1(),
					item.middleTextWidth,
					markLeft);
		}
	}

	private void drawStyleOneOrMore(Canvas canvas, TagViewItem item) {
		// A tag of none of the three styles draws nothing beyond its optional border.
		if (item.tagInfo.isStyleOne()) {
			drawStyleOne(canvas, item);
		} else if (item.tagInfo.isStyleTwo()) {
			drawStyleTwo(canvas, item);
		} else if (item.tagInfo.isStyleThree()) {
			drawStyleThree(canvas, item);
		}
	}

	/**
	 * One-sided variants clip from the dot's edge of contentRect. Split variants clip
	 * symmetrically around the dot's x, so both sides reveal at once. Each label's text and side
	 * must match the pairing in layoutStyleTwo, or hit areas stop covering what is drawn.
	 */
	private void drawStyleTwo(Canvas canvas, TagViewItem item) {
		if (item.tagInfo.isStyleTwoRightAll()) {
			if (item.isAnimating()) {
				canvas.save();

				canvas.clipRect(
						item.contentRect.left,
						item.contentRect.top,
						item.contentRect.left + item.revealWidth.floatValue(),
						item.contentRect.bottom);

				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						true);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText2(),
						item.bottomTextWidth,
						true
				);

				canvas.restore();
			} else {
				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						true);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText2(),
						item.bottomTextWidth,
						true
				);
			}
		} else if (item.tagInfo.isStyleTwoLeftAll()) {
			if (item.isAnimating()) {
				canvas.save();

				canvas.clipRect(
						item.contentRect.right - item.revealWidth.floatValue(),
						item.contentRect.top,
						item.contentRect.right,
						item.contentRect.bottom);

				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						false);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText2(),
						item.bottomTextWidth,
						false
				);

				canvas.restore();
			} else {
				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						false);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText2(),
						item.bottomTextWidth,
						false
				);
			}
		} else if (item.tagInfo.isStyleTwoRightTop()) {
			if (item.isAnimating()) {
				canvas.save();

				canvas.clipRect(
						item.x - item.revealWidth.floatValue(),
						item.contentRect.top,
						item.x + item.revealWidth.floatValue(),
						item.contentRect.bottom);

				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText2(),
						item.topTextWidth,
						true);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText1(),
						item.bottomTextWidth,
						false
				);

				canvas.restore();
			} else {
				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText2(),
						item.topTextWidth,
						true);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText1(),
						item.bottomTextWidth,
						false
				);
			}
		} else if (item.tagInfo.isStyleTwoLeftTop()) {
			if (item.isAnimating()) {
				canvas.save();

				canvas.clipRect(
						item.x - item.revealWidth.floatValue(),
						item.contentRect.top,
						item.x + item.revealWidth.floatValue(),
						item.contentRect.bottom);

				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						false);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText2(),
						item.bottomTextWidth,
						true
				);

				canvas.restore();
			} else {
				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						false);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText2(),
						item.bottomTextWidth,
						true
				);
			}
		}
	}

	/**
	 * Same clipping rules as drawStyleTwo, plus a horizontal middle label from drawLabelSecondary;
	 * text order and sides follow layoutStyleThree.
	 */
	private void drawStyleThree(Canvas canvas, TagViewItem item) {
		if (item.tagInfo.isStyleThreeRightAll()) {
			if (item.isAnimating()) {
				canvas.save();

				canvas.clipRect(
						item.contentRect.left,
						item.contentRect.top,
						item.contentRect.left + item.revealWidth.floatValue(),
						item.contentRect.bottom);

				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						true);

				drawLabelSecondary(canvas, item,
						item.tagInfo.getText2(),
						item.middleTextWidth,
						true);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText3(),
						item.bottomTextWidth,
						true
				);

				canvas.restore();
			} else {
				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						true);

				drawLabelSecondary(canvas, item,
						item.tagInfo.getText2(),
						item.middleTextWidth,
						true);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText3(),
						item.bottomTextWidth,
						true
				);
			}
		} else if (item.tagInfo.isStyleThreeLeftAll()) {
			if (item.isAnimating()) {
				canvas.save();

				canvas.clipRect(
						item.contentRect.right - item.revealWidth.floatValue(),
						item.contentRect.top,
						item.contentRect.right,
						item.contentRect.bottom);

				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						false);

				drawLabelSecondary(canvas, item,
						item.tagInfo.getText2(),
						item.middleTextWidth,
						false);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText3(),
						item.bottomTextWidth,
						false
				);

				canvas.restore();
			} else {
				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						false);

				drawLabelSecondary(canvas, item,
						item.tagInfo.getText2(),
						item.middleTextWidth,
						false);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText3(),
						item.bottomTextWidth,
						false
				);

			}
		} else if (item.tagInfo.isStyleThreeRightSingle()) {
			if (item.isAnimating()) {
				canvas.save();

				canvas.clipRect(
						item.x - item.revealWidth.floatValue(),
						item.contentRect.top,
						item.x + item.revealWidth.floatValue(),
						item.contentRect.bottom);

				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						false);

				drawLabelSecondary(canvas, item,
						item.tagInfo.getText3(),
						item.middleTextWidth,
						true);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText2(),
						item.bottomTextWidth,
						false
				);

				canvas.restore();
			} else {
				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText1(),
						item.topTextWidth,
						false);

				drawLabelSecondary(canvas, item,
						item.tagInfo.getText3(),
						item.middleTextWidth,
						true);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText2(),
						item.bottomTextWidth,
						false
				);

			}
		} else if (item.tagInfo.isStyleThreeLeftSingle()) {
			if (item.isAnimating()) {
				canvas.save();

				canvas.clipRect(
						item.x - item.revealWidth.floatValue(),
						item.contentRect.top,
						item.x + item.revealWidth.floatValue(),
						item.contentRect.bottom);

				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText2(),
						item.topTextWidth,
						true);

				drawLabelSecondary(canvas, item,
						item.tagInfo.getText1(),
						item.middleTextWidth,
						false);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText3(),
						item.bottomTextWidth,
						true
				);

				canvas.restore();
			} else {
				drawSelectionDots(canvas, item);

				drawLabelLine(canvas, item,
						item.tagInfo.getText2(),
						item.topTextWidth,
						true);

				drawLabelSecondary(canvas, item,
						item.tagInfo.getText1(),
						item.middleTextWidth,
						false);

				drawLabelTertiary(canvas, item,
						item.tagInfo.getText3(),
						item.bottomTextWidth,
						true
				);
			}
		}
	}

	/**
	 * A white disc of handleRadius under a red disc of dotRadius gives a red dot with a white
	 * ring.
	 */
	private void drawSelectionDots(Canvas canvas, TagViewItem item) {
		canvas.drawCircle(item.x, item.y, handleRadius, dotInnerPaint);
		canvas.drawCircle(item.x, item.y, dotRadius, dotPaint);
	}

	/**
	 * Horizontal connector of lineLength, to the right when markLeft is true and otherwise to the
	 * left.
	 */
	private void drawConnector(Canvas canvas, float dx, float dy, boolean markLeft) {
		canvas.drawLine(dx,
				dy,
				markLeft ? dx + lineLength : dx - lineLength,
				dy,
				linePaint);
	}

	/**
	 * Draws the connector, then a small ring at its end, then the bubble. On the right the bubble
	 * tip sits spacing past the connector end; on the left it is pushed a further two circleRadius
	 * outward.
	 */
	private void drawLabelBox(Canvas canvas, int x, int y, String title, int length, boolean markLeft) {
		drawConnector(canvas, x, y, markLeft);
		int lineEndX = markLeft ? x + lineLength : x - lineLength;

		// With tag false, drawDot centres the ring circleRadius to the left of the connector end.
		drawDot(canvas, lineEndX, y, false);

		int tagX = markLeft ? lineEndX + spacing : lineEndX - circleRadius*2 - spacing;

		drawTextBubble(canvas, tagX, y, title, length, markLeft);
	}

	/**
	 * Upper label: a diagonal from handleRadius + textGap above the dot to a point lineLength past
	 * the handle and 2 lineLength above the dot, then the box. These offsets must agree with
	 * layoutTextRectE.
	 */
	private void drawLabelLine(Canvas canvas, TagViewItem item, String title, int length, boolean markLeft) {
		float startX, startY;
		float pathLength;
		float endX, endY;

		if (markLeft) {
			startX = item.x + dotRadius;
			startY = item.y - handleRadius - textGap;
			pathLength = lineLength;
			endX = item.x + handleRadius + pathLength;
			endY = item.y - pathLength * 2;
		} else {
			startX = item.x - dotRadius;
			startY = item.y - handleRadius - textGap;
			pathLength = lineLength;
			endX = item.x - handleRadius - pathLength;
			endY = item.y - pathLength * 2;
		}

		canvas.drawLine(startX, startY, endX, endY, pathPaint);
		drawLabelBox(canvas, (int) endX, (int) endY, title, length, markLeft);
	}

	/**
	 * Middle label: there is no diagonal, and the connector starts handleRadius + textGap beside
	 * the dot at the dot's height.
	 */
	private void drawLabelSecondary(Canvas canvas, TagViewItem item, String title, int length, boolean markLeft) {
		int pathLength;
		int endX, endY;

		if (markLeft) {
			pathLength = handleRadius + textGap;

			endX = (int) item.x + pathLength;
			endY = (int) item.y;
		} else {
			pathLength = handleRadius + textGap;

			endX = (int) item.x - pathLength;
			endY = (int) item.y;
		}

		drawLabelBox(canvas, endX, endY, title, length, markLeft);
	}

	/**
	 * Lower label, the vertical mirror of drawLabelLine; its offsets must agree with
	 * layoutTextRectG.
	 */
	private void drawLabelTertiary(Canvas canvas, TagViewItem item, String title, int length, boolean markLeft) {
		float startX, startY;
		float pathLength;
		float endX, endY;

		if (markLeft) {
			startX = item.x + dotRadius;
			startY = item.y + handleRadius + textGap;
			pathLength = lineLength;
			endX = item.x + handleRadius + pathLength;
			endY = item.y + pathLength * 2;
		} else {
			startX = item.x - dotRadius;
			startY = item.y + handleRadius + textGap;
			pathLength = lineLength;
			endX = item.x - handleRadius - pathLength;
			endY = item.y + pathLength * 2;
		}

		canvas.drawLine(startX, startY, endX, endY, pathPaint);
		drawLabelBox(canvas, (int) endX, (int) endY, title, length, markLeft);
	}

	/**
	 * Draws a pointed tab with its tip at (centerX, centerY), a bar as long as the text and a
	 * half-disc end cap, each reaching halfBoxHeight above and below the centre. With left true,
	 * halfBoxHeight 26 and length 100 at centerX 300: tab 300 to 326, bar 326 to 426, cap out to
	 * 452. Text starts at the bar's left edge on both sides.
	 */
	private void drawTextBubble(Canvas canvas, int centerX, int centerY, String text, int length, boolean left) {
		if (left) {
			Path tab = new Path();
			tab.moveTo(centerX, centerY);
			tab.lineTo(centerX + halfBoxHeight, centerY - halfBoxHeight);
			tab.lineTo(centerX + halfBoxHeight, centerY + halfBoxHeight);
			tab.close();
			canvas.drawPath(tab, pathPaint);

			float r = centerX + length + halfBoxHeight;
			RectF rect = new RectF(centerX + halfBoxHeight, centerY - halfBoxHeight, r, centerY + halfBoxHeight);
			canvas.drawRect(rect, linePaint);
			rect = new RectF(r - halfBoxHeight, centerY - halfBoxHeight, r + halfBoxHeight, centerY + halfBoxHeight);
			// Sweeping from -90 degrees through 180 gives the right half of a circle centred on
			// the bar's end.
			canvas.drawArc(rect, -90, 180, true, linePaint);

			canvas.drawText(text,
					centerX + halfBoxHeight,
					centerY + textOffsetY,
					textPaint);

		} else {
			Path tab = new Path();
			tab.moveTo(centerX, centerY);
			tab.lineTo(centerX - halfBoxHeight, centerY - halfBoxHeight);
			tab.lineTo(centerX - halfBoxHeight, centerY + halfBoxHeight);
			tab.close();
			canvas.drawPath(tab, pathPaint);

			float l = centerX - length - halfBoxHeight;
			RectF rect = new RectF(l, centerY - halfBoxHeight, centerX - halfBoxHeight, centerY + halfBoxHeight);
			canvas.drawRect(rect, linePaint);
			rect = new RectF(l - halfBoxHeight, centerY - halfBoxHeight, (l + halfBoxHeight), centerY + halfBoxHeight);
			// Starting at -270 degrees (same as 90) and sweeping 180 gives the left half of the
			// circle.
			canvas.drawArc(rect, -270, 180, true, linePaint);

			canvas.drawText(text,
					l,
					centerY + textOffsetY,
					textPaint);
		}
	}

	/**
	 * A ring of circleRadius with a white centre of innerRadius; tag picks which way the centre is
	 * shifted by circleRadius.
	 */
	private void drawDot(Canvas canvas, float x, float y, boolean tag) {
		x = tag ? x + circleRadius : x - circleRadius;
		canvas.drawCircle(x, y, circleRadius, linePaint);
		canvas.drawCircle(x, y, innerRadius, dotInnerPaint);
	}

	private void drawBorder(Canvas canvas, TagViewItem item) {
		// Debug outline of each item's hit rectangles, drawn only when showBorders is set.
		if (!showBorders) {
			return;
		}

		canvas.drawRect(item.contentRect, borderPaint);
		canvas.drawRect(item.handleRect, borderPaint);
	}

	/**
	 * Builds every paint once, from the constructors, before any draw can happen.
	 */
	private void initPaints() {
		// 画标签红色圆点的画笔
		dotPaint = new Paint();
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(Color.RED);

		// 画白色圆点的画笔
		dotInnerPaint = new Paint(dotPaint);
		dotInnerPaint.setColor(Color.WHITE);

		// 画线的画笔
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.FILL);
		// Translucent black for connectors and bubbles; FILL style makes drawRect and drawArc fill
		// the bubble, while drawLine uses the stroke width.
		linePaint.setColor(0x99000000);
		linePaint.setStrokeWidth(DensityUtil.dpToPx(1.0F));

		// 拐弯的画笔 (因为要指定拐角)...
		pathPaint = new Paint(linePaint);
		// Same look as linePaint, with rounded corners on paths such as the bubble tab.
		pathPaint.setPathEffect(new CornerPathEffect(DensityUtil.dpToPx(1.0F)));

		// 写文字的画笔
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(DensityUtil.dpToPx(10.0F));

		// 文字的垂直偏移
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		// Font top lies above the baseline and bottom below it. After taking magnitudes, half
		// their difference moves the baseline so the text sits roughly centred; e.g. top -30 and
		// bottom 8 give (30 - 8) / 2 = 11 px below the centre.
		if (metrics.top < 0) {
			metrics.top = -metrics.top;
		}
		if (metrics.bottom < 0) {
			metrics.bottom = -metrics.bottom;
		}
		textOffsetY = (int) ((metrics.top - metrics.bottom) / 2f);

		//绘制red border
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(1);
		borderPaint.setColor(Color.RED);
	}

	public TagView(Context context) {
		super(context);
		initPaints();
	}

	public TagView(Context context, AttributeSet set) {
		super(context, set);
		initPaints();
	}

	/**
	 * Returns a new list holding the same TagInfo objects as the items, in drawing order, so
	 * positions written by placeItem show through it.
	 */
	public ArrayList<TagInfo> getTagInfos() {
		ArrayList<TagInfo> tagInfos = new ArrayList<TagInfo>(items.size());
		for (int i = 0; i < items.size(); i++) {
			tagInfos.add(items.get(i).tagInfo);
		}

		return tagInfos;
	}

	/**
	 * 是否有出去图像区域外的标签
	 */
	public boolean hasOutOfBoundsTag() {
		// True when any item's content rectangle is not fully inside the view. Returns false with
		// no items or while the view has no size. The rectangles are those from the last layout.
		if (CollectionUtil.isEmpty(items) || !ensureBounds()) {
			return false;
		}

		for (int i = 0; i < items.size(); i++) {
			if (!bounds.contains(items.get(i).contentRect)) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// On API level 15 with the workaround enabled, any Throwable thrown while drawing tags is
		// caught and dropped, leaving that frame partly drawn; elsewhere it propagates.
		if (needsWorkaround()) {
			try {
				drawTags(canvas);
			} catch (Throwable th) {
				// ignore
			}
		} else {
			drawTags(canvas);
		}
	}

}
