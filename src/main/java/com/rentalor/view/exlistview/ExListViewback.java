/*
 * A ListView that forwards scroll callbacks and positive vertical overscroll amounts to an
 * optional ExListViewListener, and that allows up to 100dp of vertical overscroll. overScrollBy
 * sets that allowance, the framework then calls onOverScrolled with the clamped position, and that
 * position is what the listener receives.
 */
package com.rentalor.view.exlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DebugLog;

public class ExListViewback  extends ListView implements AbsListView.OnScrollListener
{
	/**
	 * May be null; every callback checks it before forwarding, so with no listener the view
	 * behaves as a plain ListView apart from the overscroll allowance.
	 */
	private ExListViewListener listener;
	
	public ExListViewback(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		DebugLog.debug("overScrollBy onOverScrolled : "
				+scrollX /** 滚动X方向的位置 */ 
				+"-"+ scrollY /** 滚动Y方向的位置 */ 
				+"-"+ clampedX /** 横向是否到边界 */ 
				+"-"+ clampedY /** 纵向是否到边界 */ );
		if (listener != null) {
			// 只回调纵向正向的过度滑动
			if (scrollY > 0) {
				// Pulling past the top gives a negative scrollY, which is only logged; for example
				// -20 is dropped while 35 reaches onOverScroll(35).
				listener.onOverScroll(scrollY);
			}

		}
		// The listener is called before super applies the position, so it sees the new scrollY
		// before the view has moved to it.
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (listener != null) {
			listener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listener != null) {
			listener.onScrollStateChanged(view, scrollState);
		}
	}
	
	/**
	 * Only the vertical limit is replaced; maxOverScrollX and the other arguments pass through
	 * unchanged. On a screen with density 2 the limit becomes 200px.
	 */
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY,  
            int scrollX, int scrollY,  
            int scrollRangeX, int scrollRangeY,  
            int maxOverScrollX, int maxOverScrollY,  
            boolean isTouchEvent) { 
		// deltaX：横向移动的位移
		// deltaY：纵向移动的位移
		// scrollX：当前滚动到x轴位置
		// scrollY：当前滚动到y轴位置
		// scrollRangeX：滚动可到达的x轴方向最大距离
		// scrollRangeY：滚动可到达的y轴方向最大距离
		// maxOverScrollX：x轴最大过度滑动距离
		// maxOverScrollY：y轴最大过度滑动距离
		// isTouchEvent：是否手指操作
		DebugLog.debug("overScrollBy : "
				+deltaX +"-"+ deltaY +"-"+ scrollX +"-"+ scrollY +"-"+ scrollRangeX
				+"-"+ scrollRangeY +"-"+ maxOverScrollX +"-"+ maxOverScrollY
				+"-"+ isTouchEvent);
		// y轴最大过度滑动距离固定为100dp
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX,
				DensityUtil.dpToPx(100.0F), isTouchEvent);
	}
}
