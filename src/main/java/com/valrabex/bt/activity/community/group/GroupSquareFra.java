/*
 * Shows the group square list. It requests community home data and pushes valid results into the
 * adapter. For logged-in users, it then merges groups followed or unfollowed elsewhere and
 * requests group dynamics. Follow changes arrive through the group cache listener and wait in
 * groupDatas until refreshSquare runs. That happens after each load or refresh, and when the
 * fragment becomes visible with no task running or refresh in progress. The listener is registered
 * in onActivityCreated and removed in onDestroy.
 */
package com.valrabex.bt.activity.community.group;

import android.os.Bundle;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.community.group.GroupSquareAdapter;
import com.valrabex.bt.adapter.community.group.GroupSquareClickListener;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.bean.community.group.GroupMsg;
import com.valrabex.bt.bean.community.group.square.GroupSquareResult;
import com.valrabex.bt.bean.community.group.square.SquareItemGroupAtten;
import com.valrabex.bt.bean.community.group.square.SquareItemGroupRec;
import com.valrabex.bt.bean.community.group.square.SquareItemOptTagBanner;
import com.valrabex.bt.cache.follow.GroupAttentionList;
import com.valrabex.bt.cache.follow.GroupCache;
import com.valrabex.bt.cache.follow.GroupListener;
import com.valrabex.bt.helper.SchemeRouter;
import com.valrabex.bt.user.community.CommunityApi;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * Desc:小组广场Fragment
 */
public class GroupSquareFra extends BtHttpFrameXlvFragment implements GroupSquareClickListener, GroupListener {

    /**
     * Buffers follow changes received from the cache; it is emptied once they are applied to the
     * adapter.
     */
    private GroupAttentionList groupDatas;
    private GroupSquareAdapter adapter;

    private final int firstPage = 1;

// ======================================  生命周期 ===============================================

    @Override
    protected void initViews() {
        groupDatas = new GroupAttentionList();
        adapter = new GroupSquareAdapter();
        adapter.setClickListener(this);
    }

    @Override
    protected void initData() {
        // Load-more is off because createRequest always builds the same single-page request.
        setLoadMore(false);
        getListView().setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refresh runs last, after registering with the cache, so follow changes made during the
        // first load are still recorded.
        initListView();
        registerBus();
        refresh();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart refreshes only when shown; onHiddenChanged covers a hidden fragment that becomes
        // visible.
        if (!isHidden()) {
            refreshIfVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshIfVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBus();
    }

// ======================================  数据请求 ===============================================

    @Override
    protected CacheEntry readCache(Object... params) {
        // createRequest ignores its arguments, so cache reads use the same request entry as
        // network loads.
        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    protected CacheEntry createRequest(int requestType, int page) {
        return new CacheEntry(CommunityApi.getCommunityHome(), GroupSquareResult.class);
    }

    @Override
    protected void showData(Object data) {
        onDataLoaded((GroupSquareResult) data);
    }

    protected void onDataLoaded(GroupSquareResult groupSquareResult) {
        // The base class displays the data first, then buffered follow changes and dynamics are
        // layered on top.
        super.showData(groupSquareResult);
        refreshSquare();
    }

    @Override
    protected void showRefreshData(Object data) {
        onDataRefreshed((GroupSquareResult) data);
    }

    protected void onDataRefreshed(GroupSquareResult result) {
        super.showRefreshData(result);
        refreshSquare();
    }

    @Override
    protected boolean isValidData(Object data) {
        return handleSquareResult((GroupSquareResult) data);
    }

// ======================================  自定方法 ===============================================

    protected boolean handleSquareResult(GroupSquareResult result) {
        if (result == null) {
            // A null result counts as invalid data.
            return false;
        }
        /*组装数据 处理数据*/
        result.clearBanner();
        adapter.updateWithResult(result);
        adapter.notifyDataSetChanged();
        // Pull-to-refresh is enabled only when the list has content, and that same flag decides
        // whether the data counts as valid.
        boolean result2 = !adapter.isEmpty();
        getListView().setPullRefreshEnable(result2);
        return result2;
    }

    private void refreshSquare() {
        // Logged-out users get neither the follow merge nor the dynamics request.
        if (BtApp.getUserManager().getUser().isLogin()) {
            if (!groupDatas.isEmpty()) {
                // Unfollowed groups return to recommendations and followed ones go to the
                // attention section. The buffer is then cleared, so each change is applied once.
                adapter.addRecommendGroups(groupDatas.getUnfollowedGroups(), false);
                /*关注小组*/
                adapter.addAttentionGroups(groupDatas.getFollowedGroups(), false);
                adapter.notifyDataSetChanged();
                groupDatas.clear();
            }
            // Dynamics are requested only when there are list items to attach them to.
            if (!adapter.isEmpty()) {/*更新小组动态*/
                loadGroupMsgs();
            }
        }
    }

    /*监听小组变化*/
    private void registerBus() {
        GroupCache.getInstance().addListener(this);
    }

    private void unregisterBus() {
        GroupCache.getInstance().removeListener(this);
    }

    /*获得小组动态*/
    private void loadGroupMsgs() {
        // Request id 1 is skipped while one is in flight, so repeated visibility changes do not
        // stack requests.
        if (!hasRequest(1)) {
            request(1, CommunityApi.getGroupDynamic(), new GroupMsgCallback(this, GroupMsg.class));
        }
    }

    void setGroupMsgs(List<GroupMsg> data) {
        // Results that arrive after the fragment starts finishing are dropped.
        if (!isFinishing()) {
            adapter.setGroupsAndNotify(data);
        }
    }

// ======================================  小组监听 ===============================================

    /**
     * 记录关注或取消关注的小组，页面可见时刷新
     */
    @Override
    public void onGroupChanged(GroupInfo info) {
        if (!isFinishing()) {
            // The change is only recorded here and takes effect at the next refreshSquare.
            groupDatas.addGroup(info);
        }
    }

    @Override
    public void onMoreGroupsClick() {
        GroupListForRecAct.start(getActivity());
        trackEvent("MAIN_COMMUNITY_SQUARE_GROUP_MORE_CLICK");
    }

    @Override
    public void onMoreTopicsClick() {
        // Handled inside the adapter; this fragment makes no request for it.
        adapter.refresh();
        trackEvent("MAIN_COMMUNITY_SQUARE_GROUP_REC_REFRESH_CLICK");
    }

// ======================================  点击监听 ===============================================

    @Override
    public void onAttentionGroupClick(SquareItemGroupAtten item) {
        if (item != null) {
            GroupDetailAct.start(getActivity(), item.getId());
            trackEvent("MAIN_COMMUNITY_SQUARE_GROUP_ATTEN_CLICK");
        }
    }

    @Override
    public void onRecommendGroupClick(SquareItemGroupRec item) {
        if (item != null) {
            GroupDetailAct.start(getActivity(), item.getId());
            trackEvent("MAIN_COMMUNITY_SQUARE_GROUP_REC_CLICK");
        }
    }

    @Override
    public void onBannerTagClick(String tabName, SquareItemOptTagBanner item) {
        if (item != null) {
            // The destination is chosen from the item's type and extra fields.
            SchemeRouter.routeActivity(getActivity(), item.getType(), item.getExtend(), item.getTitle(), item.getProduct_type());
            trackEvent("MAIN_COMMUNITY_SQUARE_BANNER_TAB_CONTENT_ITEM_CLICK", tabName);
        }
    }

// ======================================  外部调用方法 ===============================================

    /*页面可见时刷新*/
    public void refreshIfVisible() {
        // Skipped while a task or refresh is running, since those end in showData or
        // showRefreshData, which call refreshSquare themselves.
        if (!isTaskRunning() && !isRefreshing()) {
            refreshSquare();
        }
    }
}
