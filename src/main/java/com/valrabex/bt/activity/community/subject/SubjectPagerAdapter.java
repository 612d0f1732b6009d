/*
 * Supplies the subject screen's post-list pages, each for the parent's subjectId. Position 0
 * requests type "1"; position 1 and any higher position request type "0". Page titles come from
 * the list the parent passes to setData.
 */
package com.valrabex.bt.activity.community.subject;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.rentalor.view.scrolllayout.ScrollLayoutChild;

public class SubjectPagerAdapter extends ExFragmentPagerAdapter<String> {

    final SubjectDetailFra detailFragment;

    public SubjectPagerAdapter(SubjectDetailFra detailFragment, Context context, FragmentManager fm) {
        super(context, fm);
        this.detailFragment = detailFragment;
    }

    @Override public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = SubjectPostListFra.newInstance(detailFragment.getActivity(), detailFragment.subjectId, "1");
                // Page 0 becomes the scrollable container as soon as it is created, before any
                // page-change callback. The null check covers a call made before initContentView
                // assigns scrollLayout.
                if (null != detailFragment.scrollLayout) {
                    detailFragment.scrollLayout.getHelper().setCurrentScrollableContainer((ScrollLayoutChild) fragment);
                }
                break;
            case 1:
                fragment = SubjectPostListFra.newInstance(detailFragment.getActivity(), detailFragment.subjectId, "0");
                break;
            default:
                fragment = SubjectPostListFra.newInstance(detailFragment.getActivity(), detailFragment.subjectId, "0");
                break;
        }
        return fragment;
    }

    @Override public CharSequence getPageTitle(int position) {
        return getDataItem(position);
    }
}
