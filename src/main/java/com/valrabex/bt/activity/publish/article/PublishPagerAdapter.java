/*
 * Serves a single-page pager whose one page is a fragment supplied through setPrimaryFragment.
 */
package com.valrabex.bt.activity.publish.article;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;

class PublishPagerAdapter extends ExFragmentPagerAdapter {

    private Fragment primaryFragment;
    private Fragment secondaryFragment;

    public PublishPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

    public void setPrimaryFragment(Fragment primaryFragment) {
        this.primaryFragment = primaryFragment;
    }

    @Override public Fragment getItem(int position) {
        // getCount reports one page, so only position 0 is asked for, and it returns null until
        // setPrimaryFragment has been called.
        return position == 0 ? primaryFragment : secondaryFragment;
    }

    @Override public int getCount() {
        return 1;
    }
}
