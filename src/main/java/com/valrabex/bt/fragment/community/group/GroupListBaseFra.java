package com.valrabex.bt.fragment.community.group;

import android.os.Bundle;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.community.group.GroupAdapter;
import com.valrabex.bt.bean.community.group.GroupInfo;

/**
 * 圈子列表Fragment
 */
public abstract class GroupListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements AdapterDataObserver {

    public GroupAdapter<? extends GroupInfo> getGroupAdapter() {
        return (GroupAdapter<? extends GroupInfo>) super.getListAdapter();
    }

    @Override
    public ExAdapter getListAdapter() {
        return getGroupAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initListView();
    }
}
