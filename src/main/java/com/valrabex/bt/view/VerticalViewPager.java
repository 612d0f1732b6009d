package com.valrabex.bt.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A pager whose pages lie one under the other: a vertical drag that the page under the finger
 * can't scroll itself moves to the page above or below. The pages come from a {@link PagerAdapter}
 * (a fragment adapter works too); the current page and the offscreen pages on each side are kept
 * instantiated.
 */
public class VerticalViewPager extends ViewGroup {

    private static final int MIN_FLING_VELOCITY = 400; // dp/s
    private static final int MAX_SETTLE_DURATION = 600; // ms

    PagerAdapter adapter;
    int currentItem;

    private final ArrayList<ItemInfo> items = new ArrayList<>();
    private final ItemIndexComparator itemComparator = new ItemIndexComparator();
    private final ViewPositionComparator positionComparator = new ViewPositionComparator();
    private final ArrayList<View> drawingOrder = new ArrayList<>();
    private final Scroller scroller;
    private final Runnable endScrollRunnable = new ResetPagerRunnable(this);
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private DataSetObserver observer;

    private int offscreenPageLimit = 1;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    private boolean unableToDrag;
    private float lastMotionY;
    private float initialMotionX;
    private float initialMotionY;

    private int restoredCurItem = -1;
    private Parcelable restoredAdapterState;
    private ClassLoader restoredClassLoader;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setChildrenDrawingOrderEnabled(true);
        scroller = new Scroller(context, new QuarticEaseOutInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumVelocity = (int) (MIN_FLING_VELOCITY * context.getResources().getDisplayMetrics().density);
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (ItemInfo info : items) {
                adapter.destroyItem(this, info.position, info.item);
            }
            adapter.finishUpdate(this);
            items.clear();
            removeAllViews();
            currentItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            if (observer == null) {
                observer = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        dataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        dataSetChanged();
                    }
                };
            }
            adapter.registerDataSetObserver(observer);
            if (restoredCurItem >= 0) {
                adapter.restoreState(restoredAdapterState, restoredClassLoader);
                setCurrentItemInternal(restoredCurItem, false, true);
                restoredCurItem = -1;
                restoredAdapterState = null;
                restoredClassLoader = null;
            } else {
                populate();
            }
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.remove(listener);
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, true, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (!always && item == currentItem && !items.isEmpty()) {
            return;
        }
        boolean changed = currentItem != item;
        currentItem = item;
        populate();
        int destY = getHeight() * item;
        if (smoothScroll && getHeight() > 0) {
            smoothScrollTo(destY);
        } else {
            scroller.abortAnimation();
            scrollTo(0, destY);
        }
        if (changed || always) {
            for (ViewPager.OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    /**
     * Whether there is a page in that direction (positive: the next one, negative: the one before).
     */
    public boolean canScroll(int direction) {
        if (adapter == null) {
            return false;
        }
        return direction < 0 ? currentItem > 0 : currentItem < adapter.getCount() - 1;
    }

    void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private void dataSetChanged() {
        int count = adapter.getCount();
        boolean needPopulate = false;
        for (int i = 0; i < items.size(); i++) {
            ItemInfo info = items.get(i);
            int newPos = adapter.getItemPosition(info.item);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                items.remove(i--);
                adapter.startUpdate(this);
                adapter.destroyItem(this, info.position, info.item);
                adapter.finishUpdate(this);
                needPopulate = true;
            } else if (info.position != newPos) {
                info.position = newPos;
                needPopulate = true;
            }
        }
        Collections.sort(items, itemComparator);
        if (currentItem >= count && count > 0) {
            setCurrentItemInternal(count - 1, false, true);
        } else if (needPopulate || items.size() < Math.min(count, 2 * offscreenPageLimit + 1)) {
            populate();
            requestLayout();
        }
    }

    /**
     * Instantiates the pages around the current one and destroys those further away.
     */
    void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        adapter.startUpdate(this);
        int start = Math.max(0, currentItem - offscreenPageLimit);
        int end = Math.min(count - 1, currentItem + offscreenPageLimit);
        for (int i = 0; i < items.size(); i++) {
            ItemInfo info = items.get(i);
            if (info.position < start || info.position > end) {
                items.remove(i--);
                adapter.destroyItem(this, info.position, info.item);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo info = new ItemInfo();
                info.position = pos;
                info.item = adapter.instantiateItem(this, pos);
                info.weight = adapter.getPageWidth(pos);
                items.add(info);
            }
        }
        Collections.sort(items, itemComparator);
        for (ItemInfo info : items) {
            info.offset = info.position;
            info.scrolling = info.position != currentItem && scrollState != ViewPager.SCROLL_STATE_IDLE;
        }
        ItemInfo current = infoForPosition(currentItem);
        adapter.setPrimaryItem(this, currentItem, current == null ? null : current.item);
        adapter.finishUpdate(this);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = infoForChild(child);
            if (info != null) {
                ((LayoutParams) child.getLayoutParams()).position = info.position;
            }
        }
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo info : items) {
            if (info.position == position) {
                return info;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo info : items) {
            if (adapter.isViewFromObject(child, info.item)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            scroller.abortAnimation();
            scrollTo(0, currentItem * h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo info = infoForChild(child);
            if (info == null) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.position = info.position;
            int top = height * info.position + getPaddingTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        drawingOrder.clear();
        for (int c = 0; c < childCount; c++) {
            drawingOrder.add(getChildAt(c));
        }
        Collections.sort(drawingOrder, positionComparator);
        return indexOfChild(drawingOrder.get(i));
    }

    private void smoothScrollTo(int y) {
        int sy = getScrollY();
        int dy = y - sy;
        if (dy == 0) {
            completeScroll();
            return;
        }
        setScrollState(ViewPager.SCROLL_STATE_SETTLING);
        int duration = Math.min(MAX_SETTLE_DURATION, Math.abs(dy) * MAX_SETTLE_DURATION / Math.max(1, getHeight()) + 100);
        scroller.startScroll(0, sy, 0, dy, duration);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            completeScroll();
        }
    }

    private void completeScroll() {
        scroller.abortAnimation();
        ViewCompat.postOnAnimation(this, endScrollRunnable);
    }

    /**
     * Whether the view (or the child of it under the point) scrolls vertically in that direction.
     */
    private boolean childCanScroll(View v, int direction, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && childCanScroll(child, direction, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        return v.canScrollVertically(direction);
    }

    private View currentPageView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = infoForChild(child);
            if (info != null && info.position == currentItem) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragging = false;
            unableToDrag = false;
            recycleVelocityTracker();
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN) {
            if (dragging) {
                return true;
            }
            if (unableToDrag) {
                return false;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialMotionX = ev.getX();
                initialMotionY = lastMotionY = ev.getY();
                unableToDrag = false;
                if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                    scroller.abortAnimation();
                    dragging = true;
                    setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                } else {
                    dragging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialMotionY;
                float dx = Math.abs(ev.getX() - initialMotionX);
                if (Math.abs(dy) > touchSlop && Math.abs(dy) * 0.5f > dx) {
                    View page = currentPageView();
                    int direction = dy > 0 ? -1 : 1;
                    if (page != null && childCanScroll(page, direction, (int) ev.getX() - page.getLeft() + getScrollX(), (int) ev.getY() - page.getTop() + getScrollY())) {
                        unableToDrag = true;
                    } else {
                        dragging = true;
                        lastMotionY = ev.getY();
                        setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                        requestParentDisallowInterceptTouchEvent();
                    }
                } else if (dx > touchSlop) {
                    unableToDrag = true;
                }
                break;
            default:
                break;
        }
        obtainVelocityTracker().addMovement(ev);
        return dragging;
    }

    private void requestParentDisallowInterceptTouchEvent() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        obtainVelocityTracker().addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                initialMotionY = lastMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - initialMotionY) > touchSlop) {
                    dragging = true;
                    lastMotionY = ev.getY();
                    setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                    requestParentDisallowInterceptTouchEvent();
                }
                if (dragging) {
                    float delta = lastMotionY - ev.getY();
                    lastMotionY = ev.getY();
                    int max = Math.max(0, (adapter.getCount() - 1) * getHeight());
                    int y = (int) Math.max(0, Math.min(max, getScrollY() + delta));
                    scrollTo(0, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    int height = Math.max(1, getHeight());
                    float pageOffset = (float) getScrollY() / height - currentItem;
                    int target = currentItem;
                    if (Math.abs(velocity) > minimumVelocity) {
                        target = velocity < 0 ? currentItem + 1 : currentItem - 1;
                    } else if (Math.abs(pageOffset) > 0.5f) {
                        target = pageOffset > 0 ? currentItem + 1 : currentItem - 1;
                    }
                    target = Math.max(0, Math.min(target, adapter.getCount() - 1));
                    endDrag();
                    setCurrentItemInternal(target, true, false);
                    if (target == currentItem) {
                        smoothScrollTo(currentItem * height);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag();
                    smoothScrollTo(currentItem * getHeight());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void endDrag() {
        dragging = false;
        unableToDrag = false;
        recycleVelocityTracker();
    }

    private VelocityTracker obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        return velocityTracker;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(endScrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = currentItem;
        if (adapter != null) {
            state.adapterState = adapter.saveState();
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        if (adapter != null) {
            adapter.restoreState(saved.adapterState, saved.loader);
            setCurrentItemInternal(saved.position, false, true);
        } else {
            restoredCurItem = saved.position;
            restoredAdapterState = saved.adapterState;
            restoredClassLoader = saved.loader;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams();
    }

    /**
     * A page fills the pager; position is the adapter position of the page the view shows.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public boolean isDecor;
        int position;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }
    }

    /**
     * The current page and the adapter's own saved state.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        int position;
        Parcelable adapterState;
        ClassLoader loader;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }
    }
}
