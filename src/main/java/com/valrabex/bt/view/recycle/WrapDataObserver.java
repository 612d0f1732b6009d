/*
 * Registered on the inner adapter, it relays each change notice to the wrapping adapter. It shifts
 * inner positions past the headers so the wrapper's notifications point at the right rows.
 */
package com.valrabex.bt.view.recycle;

import android.support.v7.widget.RecyclerView;

class WrapDataObserver extends RecyclerView.AdapterDataObserver{

    final WrapRecyclerView recyclerView;

    WrapDataObserver(WrapRecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        // The full refresh is skipped while no wrapper is set, and an exception it raises is
        // printed instead of propagating.
        if(recyclerView.wrapAdapter != null){
            try {
                recyclerView.wrapAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // The wrapper's positions count its headers first, so an inner position moves down by them.
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        recyclerView.wrapAdapter.notifyItemRangeChanged(positionStart + recyclerView.wrapAdapter.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        recyclerView.wrapAdapter.notifyItemRangeInserted(positionStart + recyclerView.wrapAdapter.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // With one header, moving inner row 0 to 3 moves wrapper row 1 to 4.
        recyclerView.wrapAdapter.notifyItemMoved(fromPosition + recyclerView.wrapAdapter.getHeaderCount(), toPosition + recyclerView.wrapAdapter.getHeaderCount());
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        recyclerView.wrapAdapter.notifyItemRangeRemoved(positionStart + recyclerView.wrapAdapter.getHeaderCount(), itemCount);
    }
}
