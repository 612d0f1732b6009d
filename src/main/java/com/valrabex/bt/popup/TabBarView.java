/*
 * A bar of three plain tabs and a sort button whose direction icon is drawn on fourthTab, with at
 * most one of them selected. Indices follow OnTabSelectListener: 0-2 for the plain tabs, 3 for
 * sort ascending and 4 for sort descending. select(index) sets the state from code without
 * notifying anyone. onClick handles taps, updates the selection and the sort icon, and reports the
 * index through notifyListener. createView inflates the layout, wires the clicks, can hide the
 * sort button, selects tab 0 and registers the slide animations.
 */
package com.valrabex.bt.popup;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

public class TabBarView extends BaseHolderView implements View.OnClickListener {
    private TextView firstTab;
    private TextView secondTab;
    private TextView thirdTab;
    private View sortButton;
    private TextView fourthTab;

    /**
     * The selected view, or null before the first selection. When it is sortButton, ascending
     * gives the direction.
     */
    private View selectedTab;
    /**
     * The last index set by select or reported by notifyListener; getSelectedIndex returns it.
     */
    private int selectedIndex;
    /**
     * Sort direction. It starts ascending, flips only when the sort button is tapped while already
     * selected, and resets to ascending when sort is newly chosen.
     */
    private boolean ascending = true;

    private OnTabSelectListener listener;

    public TabBarView(Activity activity) {
        super(activity);
    }

    public TabBarView(Activity activity, Object... params) {
        super(activity, params);
    }

    private void updateSortIcon(boolean ascending) {
        ViewUtil.setRightDrawable(fourthTab, ascending ? DrawableIds.ic_sort_up : DrawableIds.ic_sort_down);
    }

    /**
     * Records the index before calling the listener, so getSelectedIndex agrees with what the
     * listener was told. A null listener is skipped.
     */
    private void notifyListener(int index) {
        selectedIndex = index;

        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    /**
     * Same slide-up-and-fade-in show animation as the toast: 500 ms, overshoot, with the end state
     * kept.
     */
    private Animation createInAnimation() {
        TranslateAnimation inTransAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        AlphaAnimation inAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        AnimationSet inAnim = new AnimationSet(true);
        inAnim.addAnimation(inAlphaAnimation);
        inAnim.addAnimation(inTransAnimation);
        inAnim.setDuration(500);
        inAnim.setInterpolator(new OvershootInterpolator(1.0f));
        inAnim.setFillAfter(true);

        return inAnim;
    }

    /**
     * Slides down by one own height while fading out over 500 ms, and stays in that end state.
     */
    private Animation createOutAnimation() {
        TranslateAnimation outSlideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        AlphaAnimation outAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);

        AnimationSet outAnim = new AnimationSet(true);
        outAnim.addAnimation(outAlphaAnimation);
        outAnim.addAnimation(outSlideAnimation);
        outAnim.setInterpolator(new OvershootInterpolator(1.0f));
        outAnim.setDuration(500);
        outAnim.setFillAfter(true);

        return outAnim;
    }

    private GradientDrawable createBackground() {
        GradientDrawable drawable = new GradientDrawable();
        float cornerRadius = DensityUtil.dpToPx(2);
        drawable.setCornerRadius(cornerRadius);
        // Black at 0xCC of 0xFF alpha (about 80% opaque) with 2dp corners, behind the tabs.
        drawable.setColor(0xCC000000);
        return drawable;
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        View tabBarView = activity.getLayoutInflater().inflate(LayoutIds.tab_bar, null);

        View hintBackground = tabBarView.findViewById(ViewIds.tab_bar_background);
        ViewUtil.setBackgroundCompat(hintBackground, createBackground());

        firstTab = (TextView) tabBarView.findViewById(ViewIds.tab_first);
        firstTab.setOnClickListener(this);

        secondTab = (TextView) tabBarView.findViewById(ViewIds.tab_second);
        secondTab.setOnClickListener(this);

        thirdTab = (TextView) tabBarView.findViewById(ViewIds.tab_third);
        thirdTab.setOnClickListener(this);

        sortButton = tabBarView.findViewById(ViewIds.sort_button);
        sortButton.setOnClickListener(this);

        fourthTab = (TextView) tabBarView.findViewById(ViewIds.tab_fourth);
        // fourthTab gets no click listener; it only shows the neutral sort icon, and sortButton is
        // the tap target for sorting.
        ViewUtil.setRightDrawable(fourthTab, DrawableIds.ic_sort_default);

        // The sort button is hidden when the first extra param is the Integer 1; a null params
        // array keeps it.
        if (params != null && 1 == ((Integer) params[0]).intValue()) {
            hideSortButton();
        }

        // The initial selection goes through select, so the listener is not told about tab 0.
        select(0);

        setShowAnimation(createInAnimation());
        setHideAnimation(createOutAnimation());

        return tabBarView;
    }

    /**
     * Clears the old selection first. Indices 3 and 4 select the sort button and force the
     * direction and its icon. Any other index leaves nothing selected and keeps the old
     * selectedIndex. When moving to tabs 0-2, the sort icon is left as it was, whereas onClick
     * resets it to the neutral icon.
     */
    public void select(int index) {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }

        switch (index) {
            case 0:
                firstTab.setSelected(true);
                selectedIndex = 0;
                selectedTab = firstTab;
                break;

            case 1:
                secondTab.setSelected(true);
                selectedIndex = 1;
                selectedTab = secondTab;
                break;

            case 2:
                thirdTab.setSelected(true);
                selectedIndex = 2;
                selectedTab = thirdTab;
                break;

            case 3:
                sortButton.setSelected(true);
                selectedIndex = 3;
                ascending = true;
                updateSortIcon(ascending);
                selectedTab = sortButton;
                break;

            case 4:
                sortButton.setSelected(true);
                selectedIndex = 4;
                ascending = false;
                updateSortIcon(ascending);
                selectedTab = sortButton;
                break;
        }
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A tap on the already selected plain tab does nothing, but the sort button always acts. If
     * sort is already selected, the tap flips the direction; otherwise it selects sort as
     * ascending. Leaving sort for a plain tab restores the neutral icon. For example, tapping sort
     * when tab 1 is selected reports 3, tapping it again reports 4, and tapping the first tab then
     * reports 0 with the neutral icon.
     */
    @Override
    public void onClick(View v) {
        if (v == sortButton || v != selectedTab) {
            if (v == sortButton) {
                if (selectedTab == sortButton) {
                    ascending = !ascending;
                    updateSortIcon(ascending);
                } else {
                    if (selectedTab != null) {
                        selectedTab.setSelected(false);
                    }

                    selectedTab = v;
                    selectedTab.setSelected(true);

                    ascending = true;
                    updateSortIcon(ascending);
                }

            } else {
                if (selectedTab != null) {
                    selectedTab.setSelected(false);
                }

                if (selectedTab == sortButton) {
                    ViewUtil.setRightDrawable(fourthTab, DrawableIds.ic_sort_default);
                }

                selectedTab = v;
                selectedTab.setSelected(true);
            }

            if (v == firstTab) {
                notifyListener(0);
            } else if (v == secondTab) {
                notifyListener(1);
            } else if (v == thirdTab) {
                notifyListener(2);
            } else if (v == sortButton) {
                if (ascending) {
                    notifyListener(3);
                } else {
                    notifyListener(4);
                }
            }
        }
    }

    /**
     * Takes the bar away at once, without the slide, while a load or the keyboard has it out of
     * the way; show() brings it back.
     */
    public void suspendTabBar() {
        hide();
        // Clearing the view animation drops any running animation, such as the hide slide, so the
        // gone state takes effect at once.
        getContentView().clearAnimation();
        ViewUtil.goneView(getContentView());
    }

    /**
     * Reports the base holder's showing state, so a suspended or hidden bar counts as not active.
     */
    public boolean isActive() {
        return isShowing();
    }

    public void hideSortButton() {
        ViewUtil.goneView(sortButton);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
