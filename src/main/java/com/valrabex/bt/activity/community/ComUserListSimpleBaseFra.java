/*
 * Shows users through a BaseFollowAdapter and keeps their follow state in step with FollowCache.
 * onActivityCreated creates the list and registers the page as a follow listener, and onDestroy
 * unregisters it. onItemClick splits taps between the follow icon and the rest of the row, and
 * onChanged passes each FollowInfo to the adapter.
 */
package com.valrabex.bt.activity.community;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.community.BaseFollowAdapter;
import com.valrabex.bt.adapter.community.ComUserAdapter;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.cache.follow.FollowCache;
import com.valrabex.bt.cache.follow.FollowInfo;
import com.valrabex.bt.cache.follow.FollowListener;
import com.valrabex.bt.helper.LoginUtils;

/**
 * A paged list of users: a tap on a row opens the user's page, a tap on the follow icon follows or
 * unfollows the user (signed in only). Follow changes made anywhere show in the rows.
 */
public abstract class ComUserListSimpleBaseFra extends BtHttpFrameXlvFragment implements AdapterDataObserver, FollowListener
{
    /**
     * The list's adapter; rows of users.
     */
    protected BaseFollowAdapter<? extends Author> createAdapter()
    {
        return new ComUserAdapter();
    }

    @Override
    protected void initData()
    {
        BaseFollowAdapter<? extends Author> adapter = createAdapter();
        // The page receives row taps, including taps on the follow icon, through onItemClick.
        adapter.setOnItemClickListener(this);
        getListView().setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, View view)
    {
        Author user = (Author) getListAdapter().getItem(position);
        // A position without a user is ignored.
        if (user == null)
        {
            return;
        }
        // The follow state is changed in FollowCache, not in the row itself; signed-out users are
        // sent to login instead.
        if (view.getId() == ViewIds.followIcon)
        {
            if (LoginUtils.isLoggedIn())
            {
                FollowCache.getInstance().toggle(user);
            }
            else
            {
                Login.start(getActivity());
            }
        }
        else
        {
            PersonalAct.start(getActivity(), user.getUser_id());
        }
    }

    @Override
    public void onChanged(FollowInfo followInfo)
    {
        // Changes that arrive while the page is finishing are dropped.
        if (!isFinishing())
        {
            ((BaseFollowAdapter<?>) getListAdapter()).updateFollowState(followInfo);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initListView();
        // The page registers only after the list exists, since onChanged reaches the adapter
        // through it; onDestroy removes the registration.
        FollowCache.getInstance().addListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        FollowCache.getInstance().removeListener(this);
    }
}
