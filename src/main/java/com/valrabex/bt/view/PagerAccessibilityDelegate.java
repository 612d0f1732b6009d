/*
 * Supplies accessibility events, node info and actions for a VerticalViewPager by reading its
 * adapter and currentItem fields directly. Events and nodes are reported under the ViewPager class
 * name and marked scrollable only when the adapter holds more than one page. Scroll actions go to
 * the base delegate first. Only if it declines does this class move currentItem by one through
 * setCurrentItem, and only when canScroll allows that direction.
 */
package com.valrabex.bt.view;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat
{
	final VerticalViewPager pager;

	PagerAccessibilityDelegate(VerticalViewPager paramVerticalViewPager)
	{
		this.pager = paramVerticalViewPager;
	}

	/**
	 * False when no adapter is set, so a pager with zero or one page is never announced as
	 * scrollable.
	 */
	private boolean hasMultiplePages()
	{
		return (this.pager.adapter != null) && (this.pager.adapter.getCount() > 1);
	}

	@Override
	public void onInitializeAccessibilityEvent(View paramView, AccessibilityEvent paramAccessibilityEvent)
	{
		super.onInitializeAccessibilityEvent(paramView, paramAccessibilityEvent);
		paramAccessibilityEvent.setClassName(ViewPager.class.getName());
		AccessibilityRecordCompat localAccessibilityRecordCompat = AccessibilityEventCompat.asRecord(paramAccessibilityEvent);
		localAccessibilityRecordCompat.setScrollable(hasMultiplePages());
		// 4096 is the platform's view-scrolled event type. Only for that event are the item count
		// and the current index, used as both from and to, filled in.
		if ((paramAccessibilityEvent.getEventType() == 4096) && (this.pager.adapter != null))
		{
			localAccessibilityRecordCompat.setItemCount(this.pager.adapter.getCount());
			localAccessibilityRecordCompat.setFromIndex(this.pager.currentItem);
			localAccessibilityRecordCompat.setToIndex(this.pager.currentItem);
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View paramView, AccessibilityNodeInfoCompat paramAccessibilityNodeInfoCompat)
	{
		super.onInitializeAccessibilityNodeInfo(paramView, paramAccessibilityNodeInfoCompat);
		paramAccessibilityNodeInfoCompat.setClassName(ViewPager.class.getName());
		paramAccessibilityNodeInfoCompat.setScrollable(hasMultiplePages());
		// 4096 and 8192 are the platform's scroll-forward and scroll-backward actions, offered
		// only in the directions canScroll accepts.
		if (this.pager.canScroll(1))
			paramAccessibilityNodeInfoCompat.addAction(4096);
		if (this.pager.canScroll(-1))
			paramAccessibilityNodeInfoCompat.addAction(8192);
	}

	@Override
	public boolean performAccessibilityAction(View paramView, int paramInt, Bundle paramBundle)
	{
		boolean bool = true;
		// If the base delegate handled the action, this returns true without acting. Otherwise,
		// unknown actions and blocked directions return false.
		if (!super.performAccessibilityAction(paramView, paramInt, paramBundle))
		{
			switch (paramInt)
			{
			case 4096:
				if (!this.pager.canScroll(1))
				{
					bool = false;
					break;
				}
				this.pager.setCurrentItem(this.pager.currentItem + 1);
				break;
			case 8192:
				if (!this.pager.canScroll(-1))
				{
					bool = false;
					break;
				}
				this.pager.setCurrentItem(this.pager.currentItem - 1);
				break;
			default:
				bool = false;
				break;
			}
		}
		return bool;
	}
}
