/*
 * A pager adapter with exactly one page, the fragment given through setFragment. getItem returns
 * that same fragment for every position and returns null if setFragment was never called.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;

/**
 * 发布图片确认编辑页.ViewPager的adapter.
 *
 */
class PImageEditPagerAdapter extends ExFragmentPagerAdapter {

    private Fragment fragment;

    public PImageEditPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment;
    }
}
