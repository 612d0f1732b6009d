/*
 * Maps a list of groups, each a ListData of its children, onto BaseExpandableListAdapter. Lookups
 * by position never throw: an index outside the data gives a null item or a zero count. A recycled
 * row is found by the holder in its view tag, so its layout is inflated and initialised only once.
 * A click goes to the child listener only if one is set.
 */
package com.rentalor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list adapter over a list of groups, each a {@link ListData} of its children. Headers
 * and child rows are built by the holders that the two factories return, the same way as
 * {@link ExAdapter} builds its rows. Child rows report clicks through
 * {@link #onChildViewClick(int, int, View)}.
 */
public abstract class ExExpandableAdapter<G extends ListData<C>, C> extends BaseExpandableListAdapter {

    /**
     * setData swaps in a copy of the caller's list. getGroupData returns the live list, so edits
     * made through it show after the caller notifies.
     */
    private List<G> groups = new ArrayList<G>();
    private OnChildViewClickListener childViewClickListener;

    protected abstract ExGroupViewHolder createGroupViewHolder(int groupPosition, boolean isExpanded);

    protected abstract ExChildViewHolder createChildViewHolder(int groupPosition, int childPosition, boolean isLastChild);

    public List<G> getGroupData() {
        return groups;
    }

    public void setData(List<G> list) {
        groups = list == null ? new ArrayList<G>() : new ArrayList<G>(list);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        G group = getGroup(groupPosition);
        // A group position outside the data counts as an empty group, not an error.
        return group == null ? 0 : group.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groupPosition >= 0 && groupPosition < groups.size() ? groups.get(groupPosition) : null;
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        G group = getGroup(groupPosition);
        // Out-of-range children give null: a group of size 3 gives null for childPosition 3 and
        // for -1.
        return group == null || childPosition < 0 || childPosition >= group.size() ? null : group.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child index is used, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, and they move when groups are added or removed, so they are reported
        // as unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExGroupViewHolder holder;
        // A recycled view is reused only when its tag holds a group holder; otherwise a new header
        // is inflated and tagged.
        if (convertView == null || !(convertView.getTag() instanceof ExGroupViewHolder)) {
            holder = createGroupViewHolder(groupPosition, isExpanded);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
            convertView.setTag(holder);
            holder.initConvertView(convertView);
        } else {
            holder = (ExGroupViewHolder) convertView.getTag();
        }
        // The position is set before the bind, so invalidateConvertView reads the group being
        // shown. The expanded state is passed again on every bind because reused headers keep
        // their old state.
        holder.setPosition(groupPosition);
        holder.invalidateConvertView(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExChildViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ExChildViewHolder)) {
            // isLastChild reaches only the factory; a reused holder is not told it again.
            holder = createChildViewHolder(groupPosition, childPosition, isLastChild);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
            convertView.setTag(holder);
            holder.initConvertView(convertView);
        } else {
            holder = (ExChildViewHolder) convertView.getTag();
        }
        holder.setPosition(groupPosition, childPosition);
        holder.invalidateConvertView();
        return convertView;
    }

    public void setOnChildViewClickListener(OnChildViewClickListener listener) {
        this.childViewClickListener = listener;
    }

    /**
     * A child row reports a click; it goes to the listener, if one is set.
     */
    public void onChildViewClick(int groupPosition, int childPosition, View view) {
        // With no listener set, the click is ignored.
        if (childViewClickListener != null) {
            childViewClickListener.onChildViewClick(groupPosition, childPosition, view);
        }
    }
}
