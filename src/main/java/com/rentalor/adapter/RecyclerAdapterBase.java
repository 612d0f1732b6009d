package com.rentalor.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; subclasses make and bind the item views.
 */
public abstract class RecyclerAdapterBase<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> data = new ArrayList<T>();

    public List<T> getData() {
        // Returns the live list; changes made through it show only after the caller notifies.
        return data;
    }

    /**
     * Replaces the items with a copy of the list (none for null). Callers notify the change.
     */
    public void setData(List<T> list) {
        // A copy of the list, or an empty list for null. There is no notify call here, so callers
        // notify the change.
        data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public void addData(List<? extends T> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
