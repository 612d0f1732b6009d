/*
 * Feeds Subclass items to a RecyclerView and reports which ones are checked. setSubclasses swaps
 * in the list, and getItem returns null for any out-of-range position. onCreateViewHolder inflates
 * a category row into a CategoryViewHolder, and onBindViewHolder passes the item and its position
 * to that holder. ToggleClickListener reads the listener stored here after each toggle.
 */
package com.valrabex.bt.adapter.category;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.bean.community.category.Subclass;
import com.valrabex.bt.config.Dimens;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Dimens {


    private List<Subclass> subclasses;

    public CategoryAdapter() {
    }


    public Subclass getItem(int pos) {
        return (pos < 0 || getItemCount() <= pos) ? null : subclasses.get(pos);
    }

    /**
     * Joins the ids of all checked items with commas, then strips the trailing comma. Checked ids
     * 3 and 7 build "3,7," and return "3,7". With nothing checked, the result is an empty string.
     */
    public String getSelectedIds() {
        String ids = "";
        for (int i = 0; i < getItemCount(); i++) {
            Subclass tagChildren = getItem(i);
            if (tagChildren.isLocalIsChecked()) {
                ids += tagChildren.getId() + ",";
            }
        }
        return ids.contains(",") ? ids.substring(0, ids.length() - 1) : ids;
    }


    AdapterDataObserver listener;

    public void setOnItemClickListener(AdapterDataObserver listener) {
        this.listener = listener;
    }

    public void setSubclasses(List<Subclass> subclasses) {
        this.subclasses = subclasses;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also makes getItem return null for every position.
        return subclasses == null ? 0 : subclasses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            Subclass data = getItem(position);
            ((CategoryViewHolder) holder).bind(data, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(LayoutIds.categoryItem, null));
    }

}
