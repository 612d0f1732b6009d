package com.valrabex.bt.fragment.community.group;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.activity.community.group.GroupDetailAct;
import com.valrabex.bt.adapter.community.group.GroupAdapter;
import com.valrabex.bt.bean.community.group.GroupInfo;

public abstract class GroupListCoverBaseFra<T> extends GroupListBaseFra<T> implements AdapterDataObserver {

    @Override
    public GroupAdapter<? extends GroupInfo> getGroupAdapter() {
        return getCoverAdapter();
    }

    public GroupAdapter<? extends GroupInfo> getCoverAdapter() {
        return (GroupAdapter<? extends GroupInfo>) super.getGroupAdapter();
    }

    /**
     * 圈子列表点击
     *
     * @param pos   : item的pos。
     * @param uView : pos item View.
     */
    @Override
    public void onItemClick(int pos, View uView) {
        GroupInfo groupInfo = getCoverAdapter().getItem(pos);
        if (groupInfo != null) {
            GroupDetailAct.start(getActivity(), groupInfo.getId());
        }
    }

    /**
     * 初始化列表间距和适配器
     */
    @Override
    protected void initData() {
        getListView().addHeaderView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(10.0F)));
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(5.0F)));

        GroupAdapter<GroupInfo> adapter = new GroupAdapter<GroupInfo>();
        adapter.setOnItemClickListener(this);
        getListView().setAdapter(adapter);
    }

    @Override
    public ExAdapter getListAdapter() {
        return getCoverAdapter();
    }
}
