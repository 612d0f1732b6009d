/*
 * Lists phone contacts in groups that a ContactLoader produces, reported through
 * InviteFriendsPhoneLoadCallback; readCache returns null, so no cached entry is read. isValidData
 * keeps each loaded list in allPkgs as the unfiltered source, fills the expandable list and opens
 * every group. Packages of type 2 hold users to follow or open, and packages of type 1 hold
 * contacts who get an SMS invitation. setFilter, driven by the hosting activity's search bar,
 * rebuilds the visible list from allPkgs.
 */
package com.valrabex.bt.activity.community.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.rentalor.adapter.OnChildViewClickListener;
import com.rentalor.util.IntentUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.util.DeviceUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.adapter.community.InviteFriendAdapter;
import com.valrabex.bt.user.community.ContactLoader;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.bt.cache.follow.FollowCache;
import com.valrabex.bt.cache.follow.FollowInfo;
import com.valrabex.bt.cache.follow.FollowListener;
import com.valrabex.lib.http.CacheEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录好友.<br>
 */
public class InviteFriendsRelationPhoneContactFra extends BtHttpFrameVFragment<List<InviteFriendPkg>> implements
        ExpandableListView.OnGroupClickListener, OnChildViewClickListener, FollowListener {

    private ExpandableListView contactList;

    private InviteFriendAdapter adapter;

    /**
     * Non-null only while a load has been started and not cancelled; startLoader uses null to
     * decide whether to start one.
     */
    ContactLoader contactLoader;

    /**
     * Unfiltered data from the last load. filterByName reads it, and setFilter restores it when
     * the key is empty.
     */
    private List<InviteFriendPkg> allPkgs;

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
        // The list with ViewIds.friendList comes from the layout set in onActivityCreated.
        contactList = (ExpandableListView) findView(ViewIds.friendList);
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
     * Does nothing while a loader exists, so a retry cannot start a second concurrent load. The
     * application context is passed rather than the activity.
     */
    private void startLoader() {
        if (contactLoader == null) {
            contactLoader = new ContactLoader();
            contactLoader.setLoadListener(new InviteFriendsPhoneLoadCallback(this));
            contactLoader.start(getActivity().getApplicationContext());
        }
    }

    /**
     * Clearing the field after cancel lets a later startLoader create a fresh loader.
     */
    private void stopLoader() {
        if (contactLoader != null) {
            contactLoader.cancel();
            contactLoader = null;
        }
    }

    /**
     * Stores the list as allPkgs, replaces the adapter data and expands all groups. It reports the
     * data valid only when the adapter has rows, so an empty list returns false.
     */
    @Override
    protected boolean isValidData(List<InviteFriendPkg> data) {
        allPkgs = data;
        adapter.setData(data);
        adapter.notifyDataSetInvalidated();
        expandAll();
        return !adapter.isEmpty();
    }

    /**
     * Checks the network before restarting. If a loader still exists, startLoader leaves it
     * running.
     */
    @Override
    protected void retryLoad() {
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

    /**
     * Returning true consumes the group click, so tapping a header never collapses a group.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public void onChildViewClick(int groupPosition, int childPosition, View v) {
        InviteFriendPkg pkg = adapter.getGroup(groupPosition);
        InviteFriend friend = adapter.getChild(groupPosition, childPosition);

        if (pkg != null) {
            // Type 2 packages hold registered users: avatar or nickname opens the profile, and the
            // follow icon toggles following through FollowCache.
            if (pkg.getType() == 2) {
                // 关注
                if (v.getId() == ViewIds.avatar || v.getId() == ViewIds.nickname) {
                    PersonalAct.start(getActivity(), friend.getUser_id());
                } else if (v.getId() == ViewIds.followIcon) {
                    FollowCache.getInstance().toggle(friend);
                }
            } else if (pkg.getType() == 1) {
                // 未注册的联系人，短信邀请.
                if (v.getId() == ViewIds.followIcon) {
                    String title = getActivity().getString(StringRes.inviteTitle);
                    String summary = getActivity().getString(StringRes.inviteMessage,
                            getActivity().getString(StringRes.appName), title);
                    // The SMS body is the same invitation text that the QQ and WeChat shares
                    // build.
                    IntentUtil.sendSms(friend.getPhone(), summary);
                    trackEvent("CLICK_INVITE_FRIENDS_PHONE_CONTACT");
                }
            }
        }
    }

    /**
     * Every group is opened because group clicks are consumed, so without this the children could
     * not be shown.
     */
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

    /**模糊过滤.*/
    private List<InviteFriendPkg> filterByName(String filterName) {
        List<InviteFriendPkg> pkgs = new ArrayList<InviteFriendPkg>();
        if (allPkgs == null) {
            return pkgs;
        }
        InviteFriendPkg currentPkg;
        InviteFriendPkg copyPkg;
        for (int i = 0; i < allPkgs.size(); i++) {
            currentPkg = allPkgs.get(i);
            copyPkg = new InviteFriendPkg();
            copyPkg.setType(currentPkg.getType());
            for (int f = 0; f < currentPkg.pkgSize(); f++) {
                InviteFriend currentFriend = currentPkg.getFriend(f);
                if (currentFriend.getNickname().contains(filterName)) {
                    copyPkg.addFriend(new InviteFriend(currentFriend));
                }
            }
            if (copyPkg.pkgSize() > 0) {
                pkgs.add(copyPkg);
            }
        }
        return pkgs;
    }

    public void setFilter(String key) {
        // After trimming, an empty key restores the full allPkgs instead of filtering.
        key = StringUtils.trim(key);
        List<InviteFriendPkg> pkgs = null;
        if (StringUtils.isEmpty(key)) {
            pkgs = allPkgs;
        } else {
            pkgs = filterByName(key);
        }
        adapter.setData(pkgs);
        // Setting the adapter again makes the list rebuild its groups from scratch, so expandAll
        // then reopens every group.
        contactList.setAdapter(adapter);
        expandAll();
    }

}
