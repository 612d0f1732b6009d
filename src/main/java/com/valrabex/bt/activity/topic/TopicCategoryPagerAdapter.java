/*
 * Supplies the two pages of a category screen, titled "最新" at position 0 and "最热" otherwise. Each
 * page is a new TopicListCategoryFra built from the activity's category id and a flag that is true
 * only for position 0.
 */
package com.valrabex.bt.activity.topic;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;

/**
 * 分类页面的最新和最热的Fragment适配器.
 */
final class TopicCategoryPagerAdapter extends ExFragmentPagerAdapter {

    final TopicListForCategorySceneAct activity;

    public TopicCategoryPagerAdapter(TopicListForCategorySceneAct activity, Context context, FragmentManager fm) {
        super(context, fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is fixed at two, and getItem and getPageTitle treat every position other than
        // 0 as the second page.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // activity.category must be set before the pager asks for pages, or getId is called on
        // null.
        return new TopicListForCategorySceneAct.TopicListCategoryFra(activity.category.getId(), position == 0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "最新" : "最热";
    }
}
