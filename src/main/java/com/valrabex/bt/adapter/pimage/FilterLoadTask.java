/*
 * Renders one filter's thumbnail off the main thread with GPUImage and hands it back to its
 * FilterAdapter. doInBackground applies the filter chosen by filterIndex to the first bitmap
 * passed to execute. onPostExecute then removes the task from the owner's pendingTasks and caches
 * a non-null result in bitmapCache. It shows the result only if the holder is still at the
 * recorded position. The adapter can swap holder and viewPosition while the task runs.
 */
package com.valrabex.bt.adapter.pimage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.rentalor.util.DebugLog;
import com.valrabex.bt.helper.PresetFactory;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Renders the filtered thumbnail of one filter in the background.
 */
class FilterLoadTask extends AsyncTask
{

    // Constructors
    public FilterLoadTask(FilterAdapter owner, int index, FilterViewHolder holder, int position)
    {
        super();
        this.owner = owner;
        this.filterIndex = index;
        this.viewPosition = position;
        this.holder = holder;
    }

    // Delegates
    final FilterAdapter owner;

    // Fields
    private FilterViewHolder holder;
    private int viewPosition;
    private int filterIndex;

    // Methods
    protected FilterTransitionDrawable applyFilter(Bitmap... bitmaps)
    {
        // The result fades from a transparent layer to the filtered bitmap. Any failure yields
        // null.
        FilterTransitionDrawable result = null;
        try
        {
            GPUImage gpuImage = new GPUImage(holder.getContext());
            gpuImage.setFilter(PresetFactory.createFilter(holder.getContext(), filterIndex));
            Bitmap filtredBitmap = gpuImage.getBitmapWithFilterApplied(bitmaps[0]);
            result =
                    filtredBitmap == null ? null : new FilterTransitionDrawable(new Drawable[] {
                            new ColorDrawable(Color.TRANSPARENT),
                            new BitmapDrawable(holder.getContext().getResources(), filtredBitmap),
                    });
        }
        catch (Throwable e)
        {
            if (DebugLog.isEnabled())
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void setViewPosition(int viewPosition)
    {
        this.viewPosition = viewPosition;
    }

    protected void onFilterDone(FilterTransitionDrawable drawable)
    {
        // The task is removed before the result is checked. A null result is then neither cached
        // nor blocked, so the next bind of this filter starts a new task.
        owner.pendingTasks.remove(filterIndex);
        if (drawable != null)
        {
            owner.bitmapCache.put(filterIndex, drawable);
            // The holder may have been reused for another row. Comparing positions stops the
            // thumbnail from being painted on the wrong item, though it is still cached.
            if (holder.getPosition() == viewPosition)
            {
                holder.setThumbnail(drawable);
            }
        }
    }

    public void setHolder(FilterViewHolder holder)
    {
        this.holder = holder;
    }

    // Overrides
    @Override
    protected Object doInBackground(Object[] params)
    {
        return applyFilter((Bitmap[]) params);
    }

    @Override
    protected void onPostExecute(Object o)
    {
        onFilterDone((FilterTransitionDrawable) o);
    }
}
