/*
 * Lists the chosen images between two placeholders, followed by an add tile while fewer than
 * maxCount images are held. Adapter position p shows image p - 1. addOrReplace and moveToFront
 * match entries by uid; removeImage matches by equals. None of the mutators notify the
 * RecyclerView, so callers must do so after changing the list. getImages returns the list itself,
 * so changes made through it also change what the adapter shows.
 */
package com.valrabex.bt.adapter.pimage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.base.RecyclerAdapterMarker;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;

import java.util.ArrayList;
import java.util.List;

public class PImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerAdapterMarker
{
    // Constructors
    public PImageAdapter(int mMaxCount)
    {
        maxCount = mMaxCount;
    }

    // Fields
    private int maxCount;
    private AddImageListener addListener;
    private AdapterDataObserver listener;

    private List<PImageInfo> images = new ArrayList<>();

    public PImageInfo getImage(int position)
    {
        return position >= 0 && position < getImageCount() ? images.get(position) : null;
    }

    public List<PImageInfo> getImages()
    {
        return images;
    }

    public void setListener(AdapterDataObserver listener)
    {
        this.listener = listener;
    }

    public void setAddListener(AddImageListener addListener)
    {
        this.addListener = addListener;
    }

    /**
     * A null argument is ignored. An entry with the same uid is replaced in its slot; otherwise
     * the image is appended. maxCount is not checked here.
     */
    public void addOrReplace(PImageInfo data)
    {
        if (data == null)
        {
            return;
        }
        for (int i = 0; i < images.size(); ++i)
        {
            if (images
                    .get(i)
                    .getUid()
                    .equals(data.getUid()))
            {
                images.set(i, data);
                return;
            }
        }
        images.add(data);
    }

    public int getImageCount()
    {
        return images == null ? 0 : images.size();
    }

    /**
     * For example, with [A, B, C] and data carrying C's uid, the list becomes [C, A, B]. An
     * unknown uid leaves the list unchanged.
     */
    public void moveToFront(PImageInfo data)
    {
        if (data == null || getImageCount() == 0)
        {
            return;
        }
        for (int i = 0; i < images.size(); ++i)
        {
            PImageInfo info = images.get(i);
            if (info
                    .getUid()
                    .equals(data.getUid()))
            {
                if (images.remove(info))
                {
                    images.add(0, info);
                }
                return;
            }
        }
    }

    public void removeImage(PImageInfo info)
    {
        if (info == null || getImageCount() <= 0)
        {
            return;
        }
        // List.remove finds the entry by equals, not by uid as the methods above do.
        images.remove(info);
    }

    // Overrides
    @Override
    public int getItemCount()
    {
        // 未达到上限时多一个添加按钮
        return getImageCount() < maxCount ? getImageCount() + 3 : getImageCount() + 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // 0: 占位, 1: 图片, 2: 添加按钮
        int viewType = 1;
        int count = getItemCount();
        if (position == 0 || position == count - 1)
        {
            viewType = 0;
        }
        else
        {
            // The add tile sits just before the trailing placeholder. Example: maxCount 9 and 3
            // images give 6 items, where positions 1 to 3 are images (each below 6 - 2) and
            // position 4 is the add tile. With 9 images there are 11 items and positions 1 to 9
            // are all images.
            if (!(position > 0 && position < count - (getImageCount() < maxCount ? 2 : 1)))
            {
                viewType = 2;
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // 第一项是padding，所以减一
        if (holder instanceof PImageViewHolder)
        {
            PImageInfo data = getImage(position - 1);
            ((PImageViewHolder) holder).bindImage(data);
        }
        else if (holder instanceof AddImageViewHolder)
        {
            ((AddImageViewHolder) holder).showPlaceholder();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Image items and the add tile inflate the same layout; only the holder differs.
        if (viewType == 0)
        {
            return new PlaceholderViewHolder(new View(parent.getContext()));
        }
        else if (viewType == 1)
        {
            return new PImageViewHolder(LayoutInflater
                                                .from(parent.getContext())
                                                .inflate(LayoutIds.item_pimage, null), listener);
        }
        else
        {
            return new AddImageViewHolder(LayoutInflater
                                                  .from(parent.getContext())
                                                  .inflate(LayoutIds.item_pimage, null), addListener);
        }
    }
}
