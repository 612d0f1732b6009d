package com.rentalor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items. Each row is built by the {@link ExViewHolder} that
 * {@link #createViewHolder(int)} returns: the holder's layout is inflated and initialised once, then
 * the holder is bound to the row's position on every call of {@link #getView}. Rows report clicks
 * through {@link #onItemViewClick(int, View)} to the listener set with
 * {@link #setOnItemClickListener(AdapterDataObserver)}.
 */
public abstract class ExAdapter<T> extends BaseAdapter {

    private List<T> data = new ArrayList<T>();
    private AdapterDataObserver listener;
    private OnItemChildClickListener itemChildClickListener;
    /**
     * Pages count from 1, and hasMore starts false until a caller sets it.
     */
    private int page = 1;
    private boolean hasMore;

    /**
     * Makes the holder of a new row; position is the row the holder is made for.
     */
    protected abstract ExViewHolder createViewHolder(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder holder;
        // A recycled view without an ExViewHolder tag is not reused; a new holder and layout are
        // made instead.
        if (convertView == null || !(convertView.getTag() instanceof ExViewHolder)) {
            holder = createViewHolder(position);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
            // The tag is how a recycled view finds its holder again on later calls.
            convertView.setTag(holder);
            holder.initConvertView(convertView);
        } else {
            holder = (ExViewHolder) convertView.getTag();
        }
        // The position is set before the bind, so a recycled view shows this row and not the one
        // it last held.
        holder.setPosition(position);
        holder.invalidateConvertView();
        return convertView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * The item at the position, or null for a position outside the data.
     */
    @Override
    public T getItem(int position) {
        return isValidIndex(position) ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    public boolean isValidIndex(int index) {
        return index >= 0 && index < data.size();
    }

    public List<T> getData() {
        // Returns the live list; changes made through it show only after the caller notifies.
        return data;
    }

    /**
     * Replaces the items with a copy of the list (none for null). Callers notify the change.
     */
    public void setData(List<T> list) {
        // The copy keeps later changes to the caller's list out of the adapter.
        data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public void addData(List<? extends T> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    public void addItem(T item) {
        data.add(item);
    }

    public void addItem(int index, T item) {
        // An index outside 0..size throws IndexOutOfBoundsException, whereas removeItem ignores an
        // invalid index.
        data.add(index, item);
    }

    public void removeItem(int index) {
        if (isValidIndex(index)) {
            data.remove(index);
        }
    }

    public void clearData() {
        data.clear();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void increasePage() {
        page++;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOnItemClickListener(AdapterDataObserver listener) {
        this.listener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    /**
     * A row reports a click on the item at position; it goes to the listener, if one is set.
     */
    public void onItemViewClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position, view);
        }
    }

    /**
     * A row reports a click on one of its child views. Returns whether a listener took it.
     */
    public boolean callbackItemChildClick(int position, View childView) {
        if (itemChildClickListener == null) {
            return false;
        }
        itemChildClickListener.onItemChildClick(position, childView);
        // Returns true only after the listener has been called.
        return true;
    }
}
