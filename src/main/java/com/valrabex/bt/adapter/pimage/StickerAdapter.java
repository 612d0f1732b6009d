/*
 * Lists sticker packages as icons between a leading and a trailing placeholder, so adapter
 * position p shows package p - 1. The adapter keeps the list given to setPackages and does not
 * copy it. Each StickerViewHolder gets the item height and the listener at creation. setListener
 * must therefore come before holders are created, or they keep the old value.
 */
package com.valrabex.bt.adapter.pimage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.base.RecyclerAdapterMarker;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerAdapterMarker
{
    // Constructors
    public StickerAdapter(int height)
    {
        this.height = height;
    }

    // Fields
    private List<StickerPackage> packages;
    private AdapterDataObserver listener;
    private int height;

    public int getPackageCount()
    {
        return packages == null ? 0 : packages.size();
    }

    public StickerPackage getPackage(int position)
    {
        return position >= 0 && position < getPackageCount() ? packages.get(position) : null;
    }

    public void setListener(AdapterDataObserver listener)
    {
        this.listener = listener;
    }

    public void setPackages(List<StickerPackage> packages)
    {
        this.packages = packages;
    }

    // Overrides
    @Override
    public int getItemCount()
    {
        // For example, 4 packages give 6 items: placeholders at 0 and 5 and packages at 1 to 4.
        return getPackageCount() + 2;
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
        if (holder instanceof StickerViewHolder)
        {
            // getPackage returns null outside 0 to count - 1. Only non-placeholder positions reach
            // this line, and for them p - 1 is in range.
            StickerPackage pkg = getPackage(position - 1);
            ((StickerViewHolder) holder).bindIcon(pkg.getIcon());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (getItemViewType(viewType) == 0)
        {
            return new StickerPlaceholderViewHolder(new View(parent.getContext()));
        }
        else
        {
            return new StickerViewHolder(LayoutInflater
                                                 .from(parent.getContext())
                                                 .inflate(LayoutIds.item_sticker_package, null), height, listener);
        }
    }
}
