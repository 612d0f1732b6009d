/*
 * Opens the personal page of the author in a clicked row: the position indexes the fragment's
 * adapter, and the item's user id goes with the fragment's activity to PersonalAct.start.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.community.Author;

/**
 * 列表中用户点击，进入个人主页.
 */
class FragmentAuthorClickListener implements AdapterDataObserver {

    final TopicInfoPeasonalLikeAct.PeasonalLikeFragment fragment;

    FragmentAuthorClickListener(TopicInfoPeasonalLikeAct.PeasonalLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View anchor) {
        // The cast assumes every item at a clickable position is an Author; any other type throws
        // ClassCastException.
        Author author = (Author) fragment.adapter.getItem(position);
        int id = anchor.getId();
        PersonalAct.start(fragment.getActivity(), author.getUser_id());
    }
}
