/*
 * Holds the item list behind a RecyclerView adapter and edits it in place; subclasses supply
 * holder creation and binding. Only setItems calls notifyDataSetChanged, so callers of addItem,
 * addItems and removeItem must notify the adapter themselves. The list may be null after
 * setItems(null): the size checks treat that as zero and the add methods create a new list.
 */
package com.valrabex.bt.view.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter holding a list of items; item counts come from the list size, and a null list
 * counts as empty.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context context;
    protected List<T> items = new ArrayList<T>();
    private AdapterDataObserver viewBinder;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Forwards the position and view to the binder set by setViewBinder, and does nothing when
     * none is set.
     */
    public void bindItemView(int position, View itemView) {
        if(viewBinder != null){
            viewBinder.onItemClick(position, itemView);
        }
    }

    public void addItem(int position, T item) {
        if (item != null) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            items.add(position, item);
        }
    }

    /**
     * Returns without change when the position lies outside 0 to the current size, so appending at
     * the end uses a position equal to the size.
     */
    public void addItems(int position, List<? extends T> addedItems) {
        if (addedItems != null) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            if (position < 0 || position > items.size()) {
                return;
            }
            items.addAll(position, addedItems);
        }
    }

    public void setViewBinder(AdapterDataObserver viewBinder) {
        this.viewBinder = viewBinder;
    }

    /**
     * Keeps the caller's list object itself, so later edits through this adapter change that same
     * list.
     */
    public void setItems(List<T> loadedItems) {
        this.items = loadedItems;
        notifyDataSetChanged();
    }

    public int getSize() {
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return this.items;
    }

    public void removeItem(int position) {
        if (isValidPosition(position)) {
            items.remove(position);
        }
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < (items == null ? 0 : items.size());
    }

    public T getItem(int position) {
        return CollectionUtil.getItem(items, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
