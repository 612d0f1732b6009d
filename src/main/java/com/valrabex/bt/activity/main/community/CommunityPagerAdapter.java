package com.valrabex.bt.activity.main.community;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;

import java.util.Arrays;

/**
 * The community tab's two pages: the topics (page 0) and the recommended posts (page 1). Pages
 * that leave the pager keep their fragments.
 */
public class CommunityPagerAdapter extends ExFragmentPagerAdapter<String>
{
    final CommunityFra host;

    public CommunityPagerAdapter(CommunityFra host, Activity activity, FragmentManager fm)
    {
        super(activity, fm);
        this.host = host;
        // Pages follow this list's order, and getItem must agree: position 0 builds the topics
        // page, any other position the posts page.
        setData(Arrays.asList(CommunityIndexTopicFra.class.getName(), CommunityIndexPostFra.class.getName()));
        setCacheEnabled(true);
    }

    @Override
    public Fragment getItem(int position)
    {
        return position == 0 ? CommunityIndexTopicFra.newInstance(getContext()) : CommunityIndexPostFra.newInstance(getContext());
    }
}
