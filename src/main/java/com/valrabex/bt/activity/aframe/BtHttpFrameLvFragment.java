/*
 * Builds the page around one ListView and an ExAdapter. Subclasses override createListView and
 * toList, initListView creates and installs the list, and each answer passes through isValidData
 * into onDataLoaded. getListAdapter unwraps a header-wrapped adapter so that callers always reach
 * the ExAdapter itself.
 */
package com.valrabex.bt.activity.aframe;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;

import java.util.List;

/**
 * A page whose content is one list: initListView makes the list the page's content, which runs the
 * init hooks, so initData finds the list ready for its adapter. The items of an answer
 * ({@link #toList}) go into the list's ExAdapter; an answer without items is not valid.
 */
public abstract class BtHttpFrameLvFragment<T> extends BtHttpFrameVFragment<T> {

    /**
     * Null until initListView runs; getListView and getListAdapter depend on it.
     */
    private ListView listView;

    /**
     * Creates the list; a paged page creates an XListView.
     */
    protected ListView createListView() {
        return new ListView(getActivity());
    }

    /**
     * Sets the list as the content of the page; called once, before the first load.
     */
    public void initListView() {
        listView = createListView();
        setContentLayout(listView);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * The adapter set on the list.
     */
    public ExAdapter getListAdapter() {
        ListAdapter adapter = listView.getAdapter();
        // Adding header or footer views makes the list wrap its adapter, so the ExAdapter has to
        // be taken from inside.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (ExAdapter) adapter;
    }

    /**
     * The items of an answer; by default the answer is the list.
     */
    protected List<?> toList(T data) {
        // Subclasses whose answer wraps the list must override this; other types fail the cast.
        return (List<?>) data;
    }

    /**
     * Shows the items of the answer; valid when it has items.
     */
    @Override
    protected boolean isValidData(T data) {
        List<?> list = toList(data);
        // The items are shown even when empty, so an empty answer still clears the list before it
        // counts as invalid.
        onDataLoaded(list, false);
        return !CollectionUtil.isEmpty(list);
    }

    /**
     * Puts the items into the adapter: the first page replaces them, a next page is appended.
     */
    @SuppressWarnings("unchecked")
    protected void onDataLoaded(List<?> list, boolean loadMore) {
        ExAdapter adapter = getListAdapter();
        if (loadMore) {
            adapter.addData(list);
        } else {
            adapter.setData((List) list);
        }
        adapter.notifyDataSetChanged();
    }
}
