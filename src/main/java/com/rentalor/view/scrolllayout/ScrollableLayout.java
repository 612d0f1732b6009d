/*
 * Measures the pager to the height left below the top offset, sticky view and bottom offset. maxY
 * is how far the header children exceed that top, and it bounds every scrollTo. dispatchTouchEvent
 * sees each gesture before the children. Once a move passes the touch slop in a direction
 * wantsDrag accepts, it cancels the children's gesture and sends further moves to drag, which
 * either grows the refresh header or scrolls. On lift, release settles the refresh header or
 * starts a fling that computeScroll advances. ScrollableHelper must be told the current page so
 * downward drags wait until its view reaches the top.
 */
package com.rentalor.view.scrolllayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.rentalor.view.Listview.XListViewHeader;

/**
 * A vertical layout of a header above a ViewPager. A drag up first scrolls the header away (down to
 * the top offset, or under the sticky top view), then the current page's scrollable view takes
 * over; a drag down brings the header back once that view is at its top. Pulling further down at
 * the top shows the refresh header and, past its height, asks the RefreshListener to refresh.
 */
public class ScrollableLayout extends LinearLayout {

    /**
     * A pull moves the refresh header 1 px for each 1.8 px of finger travel.
     */
    private static final float PULL_RATIO = 1.8f;

    private final ScrollableHelper helper = new ScrollableHelper();

    private final XListViewHeader refreshHeader;

    private final Scroller scroller;

    private final int touchSlop;

    private final int minFlingVelocity;

    private final int maxFlingVelocity;

    private VelocityTracker velocityTracker;

    private ViewPager viewPager;

    private View stickyTopView;

    private ScrollListener scrollListener;

    private RefreshListener refreshListener;

    private int topOffset;

    private int bottomOffset;

    /**
     * Largest scroll: the header height above the top offset and sticky view. scrollTo clamps to
     * 0..maxY.
     */
    private int maxY;

    private boolean scrollEnabled = true;

    private boolean overScrollEnabled = true;

    private boolean refreshing;

    private float downY;

    private float lastY;

    /**
     * True once this layout has taken over the current gesture from the children.
     */
    private boolean dragging;

    /**
     * True when the gesture has been moving the refresh header, so release settles the header
     * instead of flinging.
     */
    private boolean pulling;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        refreshHeader = new XListViewHeader(context);
        // Added in the constructor, so it comes before any child added later and sits at the very
        // top.
        addView(refreshHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public XListViewHeader getRefreshHeader() {
        return refreshHeader;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        requestLayout();
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        requestLayout();
    }

    /** A view over the top of the layout (a title bar) that the header scrolls under. */
    public void setStickyTopView(View stickyTopView) {
        this.stickyTopView = stickyTopView;
        requestLayout();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /** Whether a pull at the top shows the refresh header. */
    public void setOverScrollEnabled(boolean overScrollEnabled) {
        this.overScrollEnabled = overScrollEnabled;
    }

    /**
     * Does nothing unless a refresh is running; otherwise it resets the header and hides it.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            refreshHeader.refreshed();
            refreshHeader.setState(XListViewHeader.STATE_NORMAL);
            refreshHeader.setVisibleHeight(0);
        }
    }

    private int getStickyHeight() {
        // Measured height, which is 0 until the view has been measured.
        return stickyTopView == null ? 0 : stickyTopView.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured at their natural heights first, and the header total is taken from
        // these.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int top = topOffset + getStickyHeight();
        int headerHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == viewPager) {
                // The pager fills the height left below the top. With height 1000, a 100 px sticky
                // view and no offsets, the pager is 900, and a 400 px header gives maxY 300, so
                // the pager exactly fills the view when fully scrolled.
                int pagerHeight = Math.max(0, height - top - bottomOffset);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY));
            } else if (child != refreshHeader && child.getVisibility() != GONE) {
                headerHeight += child.getMeasuredHeight();
            }
        }
        maxY = Math.max(0, headerHeight - top);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are stacked by measured height only; margins and gravity are not applied.
            child.layout(getPaddingLeft(), y, getPaddingLeft() + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight();
        }
        // Brings the scroll back into range when maxY has shrunk.
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // The listener is told only on a real change, along with the previous position.
        int target = Math.max(0, Math.min(y, maxY));
        int last = getScrollY();
        if (target != last) {
            super.scrollTo(x, target);
            if (scrollListener != null) {
                scrollListener.onScroll(target, maxY, last);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // Keeps redrawing, and so calling computeScroll, until the fling ends.
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, touches go straight to the children and no velocity is tracked.
        if (!scrollEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling.
                scroller.forceFinished(true);
                downY = y;
                lastY = y;
                dragging = false;
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - y;
                // Direction is judged from the start point; only a move past the touch slop that
                // wantsDrag accepts starts a drag.
                if (!dragging && Math.abs(y - downY) > touchSlop && wantsDrag(y < downY)) {
                    dragging = true;
                    // Dropping this move's delta keeps the layout from jumping by the slop
                    // distance.
                    dy = 0;
                    // The children get ACTION_CANCEL so the page ends its own handling before this
                    // layout takes over.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                lastY = y;
                if (dragging) {
                    drag(dy);
                    // Moves during a drag are consumed and never reach the children.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // release still reads the tracker, so the tracker is recycled only afterwards.
                    release();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    dragging = false;
                    return true;
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether a drag up (or down) moves this layout rather than the page. */
    private boolean wantsDrag(boolean up) {
        if (up) {
            // An upward drag is taken while the header can still scroll away, or while the refresh
            // header shows and can shrink.
            return getScrollY() < maxY || refreshHeader.getVisibleHeight() > 0;
        }
        // A downward drag is left to the page until the page's view is at its top.
        if (!helper.isTop()) {
            return false;
        }
        return getScrollY() > 0 || (overScrollEnabled && refreshListener != null);
    }

    private void drag(float dy) {
        int visible = refreshHeader.getVisibleHeight();
        if (getScrollY() == 0 && (visible > 0 || (dy < 0 && helper.isTop()))
                && overScrollEnabled && refreshListener != null) {
            pulling = true;
            // dy is positive when the finger moves up. A 90 px pull down gives dy −90 and adds 50
            // px to the visible height.
            refreshHeader.setVisibleHeight((int) (visible - dy / PULL_RATIO));
            if (!refreshing) {
                // The header is ready once it shows taller than its content; during a refresh its
                // state is left alone.
                refreshHeader.setState(refreshHeader.getVisibleHeight() > refreshHeader.getContentHeight()
                        ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
            }
            return;
        }
        // A downward drag while the page is not at its top moves nothing.
        if (dy < 0 && !helper.isTop()) {
            return;
        }
        scrollTo(0, getScrollY() + (int) dy);
    }

    private void release() {
        if (pulling) {
            pulling = false;
            // Starting a refresh snaps the header to its content height. Otherwise the header
            // returns to that height while a refresh is running, or closes.
            if (!refreshing && refreshHeader.getVisibleHeight() > refreshHeader.getContentHeight()) {
                refreshing = true;
                refreshHeader.setState(XListViewHeader.STATE_REFRESHING);
                refreshHeader.setVisibleHeight(refreshHeader.getContentHeight());
                refreshListener.onRefresh(true);
            } else {
                refreshHeader.setVisibleHeight(refreshing ? refreshHeader.getContentHeight() : 0);
            }
            return;
        }
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        // Negated because the tracker reports downward finger motion as positive, while the scroll
        // grows as content moves up; the value is in px/s, capped at the maximum fling velocity.
        int velocity = (int) -velocityTracker.getYVelocity();
        if (Math.abs(velocity) > minFlingVelocity) {
            // The fling stays within 0..maxY and does not continue into the page.
            scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxY);
            invalidate();
        }
    }
}
