/*
 * Extends ListView with a header whose height follows a downward drag and a footer that loads the
 * next page. Touch moves resize the header; on release, a pull past the content height calls
 * startPullRefresh. resetHeaderHeight animates the header through the Scroller, and computeScroll
 * applies it frame by frame. onScroll and footer taps go through startLoadMore. If the listener is
 * missing or returns false, the refreshing or loading state ends at once. pullRefreshing and the
 * footer's loading flag keep a refresh and a load-more from overlapping.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.rentalor.view.progress.ProgressWheel;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. Pulling the header past its
 * height and letting go asks the XListViewListener to refresh; reaching the footer (within the
 * load-more offset of the end) or tapping it asks for the next page. Scroll events still reach the
 * listener set with setOnScrollListener.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    /**
     * Divides the finger's travel while pulling: a 90px drag grows the header by 50px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private static final int SCROLL_DURATION = 400;

    /**
     * Animates the header's visible height, not the list's scroll position.
     */
    private final Scroller scroller = new Scroller(getContext(), new DecelerateInterpolator());

    private XListViewHeader header;

    private XListViewFooter footer;

    private XListViewListener listViewListener;

    private OnScrollListener scrollListener;

    private boolean enablePullRefresh = true;

    private boolean pullRefreshing;

    private boolean enablePullLoad;

    private boolean footerHidden;

    /**
     * Makes setAdapter add the footer only once, even when the adapter is set again.
     */
    private boolean footerAdded;

    /**
     * Number of rows before the end at which onScroll starts loading. At 0 it waits until the last
     * item is visible.
     */
    private int loadMoreOffset;

    /**
     * -1 means there is no previous touch point, so onTouchEvent takes the current one and the
     * first delta is zero.
     */
    private float lastY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Registers the list itself with the superclass. The overridden setOnScrollListener only
        // stores the app's listener, so it does not replace this one, and every event is forwarded
        // to it.
        super.setOnScrollListener(this);
        header = new XListViewHeader(context);
        addHeaderView(header, null, false);
        footer = new XListViewFooter(context);
        footer.setOnClickListener(this);
        // enablePullLoad starts false, so the footer content starts hidden.
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in last, after the footers the app added before the adapter.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // A refresh under way keeps its header until stopRefresh.
        if (!enable && !pullRefreshing) {
            header.setVisibleHeight(0);
        }
    }

    public boolean isPullRefreshEnable() {
        return enablePullRefresh;
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (!enable) {
            footer.setLoading(false);
        }
        updateFooter();
    }

    public boolean isLoadMoreEnabled() {
        return enablePullLoad;
    }

    public void setFooterHidden(boolean hidden) {
        footerHidden = hidden;
        updateFooter();
    }

    /** Starts loading the next page this many rows before the end of the list. */
    public void setLoadMoreOffset(int offset) {
        loadMoreOffset = offset;
    }

    public void setLoadingText(String text) {
        footer.setLoadingText(text);
    }

    public void setHintTextColor(int color) {
        header.setTextColor(color);
        footer.getHintView().setTextColor(color);
    }

    public XListViewHeader getHeaderView() {
        return header;
    }

    public TextView getHeaderHintView() {
        return header.getHintTextView();
    }

    public TextView getHeaderTimeView() {
        return header.getTimeTextView();
    }

    public ProgressWheel getHeaderIndicator() {
        return header.getProgressView();
    }

    public View getFooterView() {
        return footer;
    }

    public TextView getFooterHintView() {
        return footer.getHintView();
    }

    /** True while the list holds no rows besides its headers and footers. */
    public boolean needHideHeader() {
        ListAdapter adapter = getAdapter();
        // The count of the adapter returned here includes header and footer views, so they are
        // subtracted.
        return adapter == null || adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount() <= 0;
    }

    /**
     * Shows the refreshing header for a refresh the caller starts itself; the listener is not
     * asked. Without keepFooter the footer stays hidden until stopRefresh.
     */
    public void startRefresh(boolean keepFooter) {
        pullRefreshing = true;
        header.setState(XListViewHeader.STATE_REFRESHING);
        // Jumps straight to the full content height, without the Scroller.
        header.setVisibleHeight(header.getContentHeight());
        if (!keepFooter) {
            footer.setContentShown(false);
        }
        setSelection(0);
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            header.refreshed();
            header.setState(XListViewHeader.STATE_NORMAL);
            // pullRefreshing is now false, so the header animates to 0. updateFooter then shows
            // the footer again if startRefresh hid it.
            resetHeaderHeight();
            updateFooter();
        }
    }

    public void stopLoadMore() {
        footer.setLoading(false);
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }

    private void updateFooter() {
        footer.setContentShown(enablePullLoad && !footerHidden);
    }

    private void startLoadMore() {
        // Refuses while loading is off, a load is running or a refresh is running. The loading
        // check stops onScroll, which fires on each scroll frame, from asking twice.
        if (!enablePullLoad || footer.isLoading() || pullRefreshing) {
            return;
        }
        footer.setLoading(true);
        if (listViewListener == null || !listViewListener.onLoadMore()) {
            stopLoadMore();
        }
    }

    private void startPullRefresh() {
        pullRefreshing = true;
        header.setState(XListViewHeader.STATE_REFRESHING);
        if (listViewListener == null || !listViewListener.onRefresh()) {
            stopRefresh();
        }
    }

    private void updateHeaderHeight(float delta) {
        header.setVisibleHeight((int) delta + header.getVisibleHeight());
        if (!pullRefreshing) {
            // The state becomes ready only while the pull is past the content height; during a
            // refresh the state is left as it is.
            header.setState(header.getVisibleHeight() > header.getContentHeight()
                    ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
        }
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = header.getVisibleHeight();
        // At height 0 there is nothing to animate, and a refreshing header at or below its content
        // height is left where it is.
        if (height == 0 || (pullRefreshing && height <= header.getContentHeight())) {
            return;
        }
        // A refreshing header settles at its content height and any other collapses to 0. Example:
        // released at 150px while refreshing with 120px content, it scrolls by -30 over 400 ms.
        int finalHeight = pullRefreshing ? header.getContentHeight() : 0;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Applies only at the top of the list, to a downward move or to a header already
                // open. Returning true keeps the list from scrolling with the same move.
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (header.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    return true;
                }
                break;
            // Up, cancel and any other action end the gesture, so the next touch starts a fresh
            // delta.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (enablePullRefresh && !pullRefreshing
                            && header.getVisibleHeight() > header.getContentHeight()) {
                        startPullRefresh();
                    }
                    // Runs after startPullRefresh, so a header that is now refreshing settles at
                    // its content height instead of 0.
                    resetHeaderHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // On each frame while the Scroller runs, sets the header height to its current value and
        // asks for another frame.
        if (scroller.computeScrollOffset()) {
            header.setVisibleHeight(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no rows besides the header and footer, no load is asked for. Example: 23 items with
        // one header and one footer and an offset of 3; first 15 and 5 visible gives 20 >= 20, so
        // loading starts.
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (hasRows && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - loadMoreOffset) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
