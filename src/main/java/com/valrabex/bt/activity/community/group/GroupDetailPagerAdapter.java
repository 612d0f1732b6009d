/*
 * Pager adapter for the tabs on the group detail screen. Each position gets a new page fragment
 * built from that position and the detail fragment's group id, and each page is linked back to the
 * detail fragment. Page titles come from the adapter's string data items. getPageFragment returns
 * a position's fragment through instantiateItem.
 */
package com.valrabex.bt.activity.community.group;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;

final class GroupDetailPagerAdapter extends ExFragmentPagerStateAdapter<String> {

    final GroupDetailActFra fragment;

    public GroupDetailPagerAdapter(GroupDetailActFra detailActFra, Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        this.fragment = detailActFra;
    }

    @Override
    public Fragment getItem(int position) {
        // Every page receives the same group id and differs only by position.
        GroupDetailActFraPagerFra pagerFra = GroupDetailActFraPagerFra.newInstance(getContext(), position, fragment.getString2("groupId"));
        pagerFra.setDetailFragment(fragment);
        return pagerFra;
    }

    public GroupDetailActFraPagerFra getPageFragment(ViewPager pager, int position) {
        return (GroupDetailActFraPagerFra) instantiateItem(pager, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getDataItem(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Narrows the base result to the page fragment type; any other type would throw
        // ClassCastException.
        return (GroupDetailActFraPagerFra) super.instantiateItem(container, position);
    }
}
