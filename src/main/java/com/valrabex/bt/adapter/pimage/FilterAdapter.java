/*
 * Supplies a RecyclerView with one filtered thumbnail per filter, with a placeholder item at each
 * end, so adapter position p shows filter p - 1. Each thumbnail is rendered from the shared source
 * bitmap by a FilterLoadTask. Finished drawables are cached by filter index in bitmapCache, and
 * running tasks are tracked in pendingTasks; the task updates both maps when it completes.
 * setSourceBitmap must come before binding, because tasks take the bitmap at bind time.
 * setListener must come before holders are created, because each holder gets the listener at
 * creation. release clears the cache, recycles the source bitmap and cancels the tasks.
 */
package com.valrabex.bt.adapter.pimage;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.BitmapUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.base.RecyclerAdapterMarker;
import com.valrabex.bt.bean.publish.pimage.FilterInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Description :滤镜adapter
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerAdapterMarker
{
    // Constructors
    public FilterAdapter(int itemHeight)
    {
        this.height = itemHeight;
        bitmapCache = new HashMap<>();
        pendingTasks = new HashMap<>();
    }

    // Fields
    private int height;

    private AdapterDataObserver listener;

    private List<FilterInfo> filters;

    private Bitmap sourceBitmap;

    /**
     * Both maps are keyed by filter index, not adapter position. They are package-visible so
     * FilterLoadTask can update them.
     */
    HashMap<Integer, FilterTransitionDrawable> bitmapCache;
    HashMap<Integer, FilterLoadTask> pendingTasks;

    // Methods
    private void recycleBitmap()
    {
        // Any Throwable from recycling is swallowed, and a garbage collection is requested
        // instead.
        try
        {
            BitmapUtil.recycle(sourceBitmap);
        }
        catch (Throwable t)
        {
            System.gc();
        }
    }

    private void cancelTasks()
    {
        // A cancelled AsyncTask skips onPostExecute, so it never removes itself; the map is
        // cleared here for that reason.
        for (FilterLoadTask task : pendingTasks.values())
            task.cancel(true);
        pendingTasks.clear();
    }

    public int getFilterCount()
    {
        return filters == null ? 0 : filters.size();
    }

    public FilterInfo getFilter(int position)
    {
        return position >= 0 && position < getFilterCount() ? filters.get(position) : null;
    }

    public void setSourceBitmap(Bitmap bitmap)
    {
        this.sourceBitmap = bitmap;
    }

    public void setListener(AdapterDataObserver listener)
    {
        this.listener = listener;
    }

    public void setFilters(List<FilterInfo> filters)
    {
        this.filters = filters;
    }

    // Overrides
    @Override
    public int getItemCount()
    {
        // Two extra items for the placeholders. For example, 5 filters give 7 items, where 0 and 6
        // are placeholders and 1 to 5 are filters.
        return getFilterCount() + 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // 首尾两项是占位
        if (position == 0 || position == getItemCount() - 1)
        {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof FilterViewHolder)
        {
            FilterInfo filter = getFilter(position - 1);
            FilterViewHolder vh = ((FilterViewHolder) holder);
            vh.bindName(filter.getNameResId(), filter.isSelected());
            FilterTransitionDrawable cachedBitmap = bitmapCache.get(filter.getIndex());
            vh.setThumbnail(cachedBitmap);
            // 如果当前位置没有已渲染的图片，就新建或复用异步任务
            if (cachedBitmap == null)
            {
                // A task still running for this filter is pointed at the current holder and
                // position. This way its result reaches the row on screen even when the first
                // holder has been recycled.
                FilterLoadTask task = pendingTasks.get(filter.getIndex());
                if (task == null)
                {
                    task = new FilterLoadTask(this, filter.getIndex(), vh, position);
                    pendingTasks.put(filter.getIndex(), task);
                    task.execute(new Bitmap[] {sourceBitmap});
                }
                else
                {
                    task.setHolder(vh);
                    task.setViewPosition(position);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (getItemViewType(viewType) == 0)
        {
            return new FilterPlaceholderViewHolder(new View(parent.getContext()));
        }
        else
        {
            return new FilterViewHolder(LayoutInflater
                                                .from(parent.getContext())
                                                .inflate(LayoutIds.item_filter, null), height, listener);
        }
    }

    public int getItemWidth()
    {
        // Matches the thumbnail width used in FilterViewHolder; for example, a height of 170 gives
        // 100.
        return (int) (height / 1.7f);
    }

    /**
     * Clearing the cache first drops the adapter's references to drawables that may hold bitmaps.
     */
    public void release()
    {
        bitmapCache.clear();
        recycleBitmap();
        cancelTasks();
    }
}
