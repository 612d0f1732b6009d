/*
 * User tab of search results: a UserAdapter list where tapping the follow icon toggles follow
 * state through FollowCache and any other tap opens the user's profile. The fragment listens to
 * FollowCache from onActivityCreated until onDestroy, and each change is pushed into the adapter
 * so the icon reflects the new state. Requests carry the key and paging only.
 */
package com.valrabex.bt.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.adapter.discovery.UserAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.search.User;
import com.valrabex.bt.cache.follow.FollowCache;
import com.valrabex.bt.cache.follow.FollowInfo;
import com.valrabex.bt.cache.follow.FollowListener;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class UserResultPageFra extends BaseResultPageFra<List<User>> implements FollowListener
{

    private UserAdapter userAdapter;

    public static UserResultPageFra newInstance(Context context, String searchKey, int position)
    {
        Bundle args = new Bundle();
        args.putString("searchKey", searchKey);
        args.putInt("position", position);
        return (UserResultPageFra) Fragment.instantiate(context, UserResultPageFra.class.getName(), args);
    }

    @Override
    protected ExAdapter createAdapter()
    {
        userAdapter = new UserAdapter();
        userAdapter.setOnItemClickListener(this);
        return userAdapter;
    }

    @Override
    public void onItemClick(int position, View v)
    {
        User user = userAdapter.getItem(position);
        // The follow icon toggles through the shared cache; the adapter updates when onChanged
        // reports back.
        if (v.getId() == ViewIds.attentionIcon) {
            FollowCache.getInstance().toggle(user);

        } else {
            // Opens the profile, then sends a click report with the user id.
            PersonalAct.start(getActivity(), user.getUser_id());
            reportClick("5", user.getUser_id(), "2");
        }
    }

    @Override
    public void onChanged(FollowInfo info)
    {
        // Skipped while finishing; otherwise the adapter applies the follow change to its rows.
        if (!isFinishing()) {
            userAdapter.updateFollowState(info);
        }
    }

    @Override
    protected void initData()
    {
        super.initData();
        // The adapter is set after the base has added its footer spacer.
        getListView().setAdapter(userAdapter);
        onProgress(20);
    }

    @Override
    protected CacheEntry createRequest(int pageNum, int pageSize)
    {
        return new CacheEntry(UserApi.searchUserByKeyword(getSearchKey(), pageNum, pageSize), User.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Registered after super; onDestroy removes it.
        FollowCache.getInstance().addListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        FollowCache.getInstance().removeListener(this);
    }

}
