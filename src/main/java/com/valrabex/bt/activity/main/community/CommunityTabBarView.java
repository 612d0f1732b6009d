/*
 * Builds the community title bar's views into the decor view's title areas and keeps them in step
 * with the pager. createView fills three areas: the left with the drawer icon over a hidden unread
 * dot, the middle with one title per TITLES entry tagged with its index, and the right with an
 * empty icon that setRightIcon fills. bindPager links titles and pager both ways, and selectTab
 * marks the current title. onClick tells title taps from icon taps by that tag. The fields are
 * assigned only in createView, so bindPager, updateUnreadDot and applyTheme need it to have run
 * first.
 */
package com.valrabex.bt.activity.main.community;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.ExDecorView;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.theme.ThemeHelper;

/**
 * The community tab's title bar: the drawer icon (with a dot while community messages are
 * unread) on the left, one title per pager page in the middle, the publish icon on the right.
 * Tapping a title turns the pager to its page; the icons' taps go to the click listener.
 */
public class CommunityTabBarView extends BaseHolderView implements View.OnClickListener
{
    /**
     * Order matters: a title's index becomes its tag and the pager position it selects, so entry 0
     * goes with page 0.
     */
    private static final String[] TITLES = {"话题", "晒单"};

    private ImageView leftIcon;

    private ImageView rightIcon;

    private View unreadDot;

    private TextView[] tabViews;

    private ViewPager pager;

    public CommunityTabBarView(Activity activity, ExDecorView decorView)
    {
        super(activity, decorView);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        // The decor view is expected as the first creation parameter; its title bar height sizes
        // both icons as squares.
        ExDecorView decorView = (ExDecorView) params[0];
        int size = decorView.getTitleBarHeight();

        FrameLayout left = new FrameLayout(activity);
        leftIcon = new ImageView(activity);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER);
        leftIcon.setImageResource(DrawableIds.ic_title_menu);
        leftIcon.setOnClickListener(this);
        left.addView(leftIcon, new FrameLayout.LayoutParams(size, size));
        unreadDot = new View(activity);
        unreadDot.setId(ViewIds.unread_dot);
        unreadDot.setBackgroundResource(DrawableIds.bg_unread_dot);
        unreadDot.setVisibility(View.GONE);
        int dot = DensityUtil.dpToPx(8);
        // The dot is 8dp square in the top-right corner of the left frame, inset by its own size,
        // 8dp, from both edges.
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dot, dot, Gravity.TOP | Gravity.RIGHT);
        dotParams.topMargin = dot;
        dotParams.rightMargin = dot;
        left.addView(unreadDot, dotParams);
        decorView.addTitleLeftView(left);

        LinearLayout tabs = new LinearLayout(activity);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabs.setGravity(Gravity.CENTER);
        tabViews = new TextView[TITLES.length];
        for (int i = 0; i < TITLES.length; i++)
        {
            TextView tab = new TextView(activity);
            tab.setText(TITLES[i]);
            // This Integer tag is what onClick uses to tell a title from an icon.
            tab.setTag(i);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = DensityUtil.dpToPx(12);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(this);
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            tabViews[i] = tab;
        }
        decorView.addTitleMiddleView(tabs, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        rightIcon = new ImageView(activity);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER);
        rightIcon.setOnClickListener(this);
        decorView.addTitleRightView(rightIcon, new LinearLayout.LayoutParams(size, size));
        return decorView.getTitleView();
    }

    public View getLeftIcon()
    {
        return leftIcon;
    }

    public View getRightIcon()
    {
        return rightIcon;
    }

    public void setRightIcon(int drawableId)
    {
        rightIcon.setImageResource(drawableId);
    }

    /**
     * The titles follow the pager's page, and a title's tap turns the pager to its page.
     */
    public void bindPager(ViewPager viewPager)
    {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                selectTab(position);
            }
        });
        // Marks the pager's current page at once, since the listener only hears later page
        // changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position)
    {
        for (int i = 0; i < tabViews.length; i++)
        {
            tabViews[i].setSelected(i == position);
            // The selected title is opaque and the others half-transparent; a position with no
            // title, such as 2, dims every title.
            tabViews[i].setAlpha(i == position ? 1f : 0.5f);
        }
    }

    /**
     * The dot shows while the result counts unread messages; null hides it.
     */
    public void updateUnreadDot(UnreadPagMsgResult result)
    {
        unreadDot.setVisibility(result != null && result.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public boolean isUnreadDotShown()
    {
        // Reads the dot's own visibility, so it reports what updateUnreadDot last set, or hidden
        // before any call.
        return unreadDot.getVisibility() == View.VISIBLE;
    }

    public void applyTheme()
    {
        // Only the bar background and the title colours follow the theme; the icons keep their
        // drawables.
        getContentView().setBackgroundColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.titleBarBackground));
        int textColor = ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.titleTextColor);
        for (TextView tab : tabViews)
        {
            tab.setTextColor(textColor);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Titles carry an Integer tag and the icons none, so an icon tap, or a title tap before
        // bindPager, goes to dispatchClick instead of the pager.
        if (v.getTag() instanceof Integer && pager != null)
        {
            pager.setCurrentItem((Integer) v.getTag());
        }
        else
        {
            dispatchClick(v);
        }
    }
}
