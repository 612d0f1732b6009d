package com.valrabex.bt.view.recycle;

import android.support.v7.widget.RecyclerView;

class WrapDataObserver extends RecyclerView.AdapterDataObserver{

    final WrapRecyclerView recyclerView;

    WrapDataObserver(WrapRecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        // Errors from the refresh are only printed, so a failed notify does not crash the list.
        if(recyclerView.wrapAdapter != null){
            try {
                recyclerView.wrapAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        recyclerView.wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        recyclerView.wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Only a single moved item is reported; itemCount is ignored.
        recyclerView.wrapAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        recyclerView.wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
