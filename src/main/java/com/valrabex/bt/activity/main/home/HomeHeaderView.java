/*
 * Builds the home screen's top bar as two overlapping layers: a search bar, and above it an icon
 * bar with a search icon on the left and a check-in icon on the right. onScrollProgress
 * cross-fades the layers as the list scrolls, fading the icons out and then animating the search
 * bar in, and the reverse on the way back. The iconAlpha and searchAlpha fields hold each layer's
 * current opacity and are shared with the two listener classes that write them during animations.
 * Taps open search, or open sign-in or login depending on the user's login state. refreshTheme
 * re-reads all colours and icons after a theme change.
 */
package com.valrabex.bt.activity.main.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.activity.personal.PersonalSignInAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.stat.PageTracker;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class HomeHeaderView extends BaseHolderView implements View.OnClickListener, Dimens {

    private TextView searchText;
    private ImageView leftIcon;
    private ImageView checkInIcon;
    private ImageView searchIcon;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    /**
     * Current opacity of each layer, written here and by the update listeners. onScrollProgress
     * lets the scroll drive whichever layer is still above zero.
     */
    float searchAlpha;
    float iconAlpha;

    /**
     * Package-visible so the alpha listeners can set their opacity.
     */
    View searchLayout;
    View iconLayout;


    public HomeHeaderView(Activity A, View attachedView) {
        super(A, attachedView);
    }

    @Override
    protected View createView(Activity A, Object... attachedData) {
        // The icon bar is added second, so it draws over the search bar. The search bar starts
        // fully transparent and the icons fully opaque.
        FrameLayout root = new FrameLayout(A);

        searchLayout = createSearchBar();
        root.addView(searchLayout, LayoutParamsUtil.frameMatchParams());
        showAnimator = new ValueAnimator();
        ViewHelper.setAlpha(searchLayout, 0.0f);

        iconLayout = createIconBar();
        root.addView(iconLayout, LayoutParamsUtil.frameMatchParams());
        hideAnimator = new ValueAnimator();
        // searchAlpha keeps its default of 0, which matches the transparent search bar.
        iconAlpha = 1.0f;

        return root;
    }

    private View createSearchBar() {

        LinearLayout searchLayout = new LinearLayout(getActivity());
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        searchLayout.setGravity(Gravity.CENTER_VERTICAL);
        searchLayout.setPadding(DensityUtil.dpToPx(10), 0, 0, 0);
        searchLayout.setOnClickListener(this);

        searchText = new BantangFontText(getActivity());
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        searchText.setText("搜索值得买的好物");
        searchText.setGravity(Gravity.CENTER_VERTICAL);
        searchText.setCompoundDrawablePadding(DensityUtil.dpToPx(6));
        searchText.setTextColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.searchTextColor));
        ViewUtil.setLeftDrawable(searchText, ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.searchLeftIcon));
        ViewUtil.setBackgroundCompat(searchText, createRoundBackground());
        searchLayout.setBackgroundResource(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.searchBarBackground));
        searchText.setPadding(DensityUtil.dpToPx(14), 0, DensityUtil.dpToPx(7), 0);
        searchText.setOnClickListener(this);
        searchLayout.addView(searchText, LayoutParamsUtil.linearParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, DensityUtil.dpToPx(27), 1));

        searchIcon = new ImageView(getActivity());
        searchIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Drawn with the check-in image and handled like checkInIcon in onClick.
        searchIcon.setImageResource(DrawableIds.ic_check_in);
        searchIcon.setOnClickListener(this);
        searchLayout.addView(searchIcon, LayoutParamsUtil.linearParamsWithGravity(dp48, dp48, Gravity.NO_GRAVITY));

        return searchLayout;
    }

    private View createIconBar() {
        FrameLayout iconLayout = new FrameLayout(getActivity());
        // Not clickable, so taps between the two icons are not consumed by this layer and can
        // reach the search bar beneath it.
        iconLayout.setClickable(false);

        leftIcon = new ImageView(getActivity());
        leftIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftIcon.setImageResource(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.homeSearchIcon));
        leftIcon.setOnClickListener(this);
        iconLayout.addView(leftIcon, LayoutParamsUtil.frameParamsWithGravity(dp48, dp48, Gravity.LEFT));

        checkInIcon = new ImageView(getActivity());
        checkInIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        checkInIcon.setImageResource(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.homeCheckInIcon));
        checkInIcon.setOnClickListener(this);
        iconLayout.addView(checkInIcon, LayoutParamsUtil.frameParamsWithGravity(dp48, dp48, Gravity.RIGHT));

        return iconLayout;
    }

    /**
     * A new drawable is built on each call, so refreshTheme picks up the current theme's
     * searchBoxColor. The 26 dp radius rounds the ends of the 27 dp high box.
     */
    private Drawable createRoundBackground() {
        GradientDrawable dr = new GradientDrawable();
        dr.setColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.searchBoxColor));
        dr.setCornerRadius(DensityUtil.dpToPx(26));
        return dr;
    }

    /**
     * Listener instances handed to restartAnimator for the show and hide animations.
     */
    private ValueAnimator.AnimatorUpdateListener searchAlphaListener = new HomeHeaderSearchAlphaListener(this);

    private ValueAnimator.AnimatorUpdateListener iconAlphaListener = new HomeHeaderIconAlphaListener(this);

    /**
     * Cancels the animation if it is running, then restarts it from the given alpha to fully
     * opaque over 300 ms. The listener receives each step.
     */
    private void restartAnimator(ValueAnimator animator, float start, ValueAnimator.AnimatorUpdateListener listener) {
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.setFloatValues(start, 1.0f);
        animator.setDuration(300);
        animator.addUpdateListener(listener);
        animator.start();
    }

    /**
     * -1 lies outside the clamped range 0 to 1, so the first call always goes ahead.
     */
    private float lastAlpha = -1f;

    /**
     * Maps scroll progress to layer opacity. With the icons visible, progress 0.4 sets the icon
     * bar to 0.6. At 1.0 the icons reach 0, and the search bar animates from its current alpha to
     * 1. After that, later calls drive the search bar: 0.5 sets it to 0.5, and 0 hides it and
     * animates the icons back to 1.
     */
    public void onScrollProgress(float progress) {
        float alpha = progress * 1f;
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 1) {
            alpha = 1;
        }
        // A repeated progress value is ignored, so the same position cannot restart an animation.
        if (lastAlpha == alpha) {
            return;
        }
        // While any icon opacity remains, the scroll drives the icon bar. A running hide animation
        // is cancelled so it cannot overwrite the value the scroll set.
        if (iconAlpha > 0) {
            ViewHelper.setAlpha(iconLayout, 1 - alpha);
            iconAlpha = 1 - alpha;
            // cancel animation
            if (hideAnimator.isRunning()) {
                hideAnimator.cancel();
            }
            // show animation
            if (iconAlpha <= 0) {
                restartAnimator(showAnimator, searchAlpha, searchAlphaListener);
            }
        } else if (searchAlpha > 0) {
            // Reached only once the icons are fully hidden. The scroll now drives the search bar
            // and cancels a running show animation.
            ViewHelper.setAlpha(searchLayout, alpha);
            searchAlpha = alpha;
            // cancel animation
            if (showAnimator.isRunning()) {
                showAnimator.cancel();
            }

            // hide animation
            if (searchAlpha <= 0) {
                restartAnimator(hideAnimator, iconAlpha, iconAlphaListener);
            }
        }
        lastAlpha = alpha;
    }

    @Override
    public void onClick(View v) {
        // Taps on the search text or bar are ignored while the search bar's opacity is under 0.3,
        // so the nearly invisible layer does not react. The left icon always opens search.
        if (v == leftIcon || v == searchText || v == searchLayout) {
            if (v == searchText || v == searchLayout) {
                if (ViewHelper.getAlpha(searchLayout) < 0.3f) {
                    return;
                }
            }
            SearchMainAct.start(getActivity());
            //点击 - 首页 - 搜索
            PageTracker.onEvent(getActivity(), "CLICK_MAIN_TAB_HOME_SEARCH");
        } else if (v == checkInIcon || v == searchIcon) {
            // Check-in needs a logged-in user; otherwise the login screen opens instead.
            if (BtApp.getUserManager().getUser().isLogin()) {
                PersonalSignInAct.launch(getActivity());
            } else {
                Login.start(getActivity());
            }
            //统计签到
            PageTracker.onEvent(getActivity(), "click_Main_CheckIn");
        }
    }

    /**
     * Re-resolves each themed colour, drawable and icon from the activity's current theme,
     * including a newly built search-box background.
     */
    public void refreshTheme() {
        if (searchLayout != null) {
            searchLayout.setBackgroundResource(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.searchBarBackground));
        }
        searchText.setTextColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.searchTextColor));
        ViewUtil.setLeftDrawable(searchText, ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.searchLeftIcon));
        ViewUtil.setBackgroundCompat(searchText, createRoundBackground());
        leftIcon.setImageResource(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.homeSearchIcon));
        checkInIcon.setImageResource(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.homeCheckInIcon));
    }
}
