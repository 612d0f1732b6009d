/*
 * Lists Sina Weibo friends in groups loaded by a SinaLoader, started with the Weibo token and uid
 * from SnsAuthStore; readCache returns null. isValidData fills the expandable list and opens every
 * group. Only type 2 packages react to clicks, opening a profile or toggling follow through
 * FollowCache. Follow changes come back through onChanged, and onDestroy cancels the loader and
 * removes the follow listener.
 */
package com.valrabex.bt.activity.community.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.rentalor.adapter.OnChildViewClickListener;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.adapter.community.InviteFriendAdapter;
import com.valrabex.bt.user.community.SinaLoader;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.bt.cache.follow.FollowCache;
import com.valrabex.bt.cache.follow.FollowInfo;
import com.valrabex.bt.cache.follow.FollowListener;
import com.valrabex.lib.http.CacheEntry;
import com.valrabex.lib.zsns.store.SnsAuthStore;
import com.rentalor.util.DeviceUtil;

import java.util.List;

/**
 * 新浪微博好友.<br>
 *
 */
public class InviteFriendsRelationWeiboSinaFra extends BtHttpFrameVFragment<List<InviteFriendPkg>> implements
        ExpandableListView.OnGroupClickListener, OnChildViewClickListener, FollowListener {

    private ExpandableListView contactList;

    private InviteFriendAdapter adapter;

    /**
     * Null means no load is running; startLoader creates a loader only in that case.
     */
    SinaLoader sinaLoader;

    @Override
    protected void initViews() {
    }

    @Override
    protected CacheEntry readCache(Object... params) {
        return null;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        setEmptyTextResource(StringRes.emptyFriendList);
        setLoadingPadding(DrawableIds.emptyFriendIcon);
        contactList = (ExpandableListView) findView(ViewIds.friendList);
        contactList.setHeaderDividersEnabled(true);
        contactList.setFooterDividersEnabled(true);
        contactList.setOnGroupClickListener(this);
        adapter = new InviteFriendAdapter(getActivity());
        adapter.setOnChildViewClickListener(this);
        contactList.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentLayout(ViewUtil.createExpandableListView(getActivity(), ViewIds.friendList));
        FollowCache.getInstance().addListener(this);
        startLoader();
    }

    /**
     * The token and uid are read from SnsAuthStore each time a loader starts, not kept in the
     * fragment.
     */
    private void startLoader() {
        if (sinaLoader == null) {
            SnsAuthStore zsnsUserInfo = SnsAuthStore
                    .getInstance(getActivity().getApplicationContext());
            sinaLoader = new SinaLoader(getActivity().getApplicationContext());
            sinaLoader.setLoadListener(new InviteFriendsWeiboLoadCallback(this));
            sinaLoader.start(zsnsUserInfo.getWeiboToken(), zsnsUserInfo.getWeiboUid());
        }
    }

    private void stopLoader() {
        if (sinaLoader != null) {
            sinaLoader.cancel();
            sinaLoader = null;
        }
    }

    /**
     * Replaces the adapter data and expands every group, returning false when the loaded list
     * leaves the adapter empty.
     */
    @Override
    protected boolean isValidData(List<InviteFriendPkg> data) {
        adapter.setData(data);
        adapter.notifyDataSetInvalidated();
        expandAll();
        return !adapter.isEmpty();
    }

    @Override
    protected void retryLoad() {
        // Restarts loading only when the network is available; an existing loader is left as it
        // is.
        if (DeviceUtil.isNetworkUnavailable()) {
            showToast(StringRes.networkUnavailable);
        } else {
            startLoader();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLoader();
        FollowCache.getInstance().removeListener(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consumes group clicks so groups stay expanded.
        return true;
    }

    @Override
    public void onChildViewClick(int groupPosition, int childPosition, View v) {
        InviteFriendPkg pkg = adapter.getGroup(groupPosition);
        InviteFriend child = adapter.getChild(groupPosition, childPosition);

        if (pkg != null) {
            // Packages of any type other than 2 ignore clicks.
            if (pkg.getType() == 2) {
                // 关注
                if (v.getId() == ViewIds.avatar || v.getId() == ViewIds.nickname) {
                    PersonalAct.start(getActivity(), child.getUser_id());
                } else if (v.getId() == ViewIds.followIcon) {
                    FollowCache.getInstance().toggle(child);
                }
            }
        }
    }

    private void expandAll() {
        if (!adapter.isEmpty()) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                contactList.expandGroup(i);
            }
        }
    }

    @Override
    public void onChanged(FollowInfo followInfo) {
        adapter.updateFollowState(followInfo);
    }
}
