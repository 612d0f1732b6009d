/*
 * Shows a one-time "no more data" toast when the user scrolls to the bottom of a non-empty
 * XListView whose load-more is switched off. It registers itself as the list's scroll listener and
 * passes both scroll callbacks on to an optional second listener. A caller that needs its own
 * listener must pass it to the constructor.
 */
package com.valrabex.bt.helper;

import android.widget.AbsListView;

import com.rentalor.util.ToastUtil;
import com.rentalor.view.Listview.XListView;
import com.valrabex.bt.StringRes;

public class EndlessScrollListener implements AbsListView.OnScrollListener
{
    /**
     * Set to false after the toast fires, so later scroll events skip the bottom check until
     * resetAutoLoad or setAutoLoadEnabled(true) turns it back on.
     */
    private boolean                        autoLoadEnabled = true;
    private XListView                      listView;
    private AbsListView.OnScrollListener   scrollListener;

    public EndlessScrollListener(XListView listView)
    {
        this(listView, null);
    }
    public EndlessScrollListener(XListView listView, AbsListView.OnScrollListener scrollListener)
    {
        this.listView = listView;
        this.listView.setOnScrollListener(this);
        this.scrollListener = scrollListener;
    }
    public void resetAutoLoad()
    {
        autoLoadEnabled = true;
    }
    public void setAutoLoadEnabled(boolean autoLoadEnabled)
    {
        this.autoLoadEnabled = autoLoadEnabled;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

        // 滑到底部且不能再加载时提示一次
        if (autoLoadEnabled && (firstVisibleItem + visibleItemCount >= totalItemCount)                                                            // 滑到底部
                            && (totalItemCount - (listView.getHeaderViewsCount() + listView.getFooterViewsCount()) > 0)                           // 底部有内容
                            && !listView.isLoadMoreEnabled())
        {
            // Example: 12 rows with one header and one footer, first visible 8 and 4 visible gives
            // 12 >= 12 and 10 content rows, so the toast shows once.
            ToastUtil.show(StringRes.NO_MORE_DATA);
            autoLoadEnabled = false;
        }

        if (scrollListener != null)
        {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollListener != null)
        {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
