/*
 * Extends the simple user list with photo rows. createAdapter supplies ComUserPicerAdapter, and
 * onItemClick opens the post of a tapped photo, leaving other taps to the base list.
 */
package com.valrabex.bt.activity.community;

import android.view.View;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.adapter.community.BaseFollowAdapter;
import com.valrabex.bt.adapter.community.ComUserPicerAdapter;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.ComUserPicer;

/**
 * A paged list of users with up to three of their photos each; a tap on a photo opens its post.
 */
public abstract class ComUserListPicerBaseFra extends ComUserListSimpleBaseFra
{
    @Override
    protected BaseFollowAdapter<? extends Author> createAdapter()
    {
        return new ComUserPicerAdapter();
    }

    @Override
    public void onItemClick(int position, View view)
    {
        ComUserPicer user = (ComUserPicer) getListAdapter().getItem(position);
        int id = view.getId();
        // A null user, or a tap outside the three photo views, falls through to the base handler.
        if (user != null && (id == ViewIds.photo1 || id == ViewIds.photo2 || id == ViewIds.photo3))
        {
            // The view id maps to a photo index: photo1 gives 0, photo2 gives 1 and photo3 gives
            // 2. The post id for that index is passed to PostDetailAct.start.
            PostDetailAct.start(getActivity(), user.getPhotoPostId(id == ViewIds.photo1 ? 0 : id == ViewIds.photo2 ? 1 : 2));
        }
        else
        {
            super.onItemClick(position, view);
        }
    }
}
