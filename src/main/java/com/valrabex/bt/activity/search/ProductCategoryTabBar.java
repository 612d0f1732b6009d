/*
 * Builds a horizontally scrolling row of category tabs, one text tab per ProductCategory. Each tab
 * carries its category as its view tag. At most one tab is selected at a time. setCategories
 * rebuilds the row from a list. A click, whether real or made by selectTab, moves the selection
 * and reports the tab's category to the listener. createView must have run before setCategories or
 * selectTab, since they use the container it creates.
 */
package com.valrabex.bt.activity.search;

import android.app.Activity;
import android.content.res.Resources.Theme;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.bean.product.ProductCategory;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.view.BantangFontText;

import java.util.List;

/**
 * 单品分类tab
 */
public class ProductCategoryTabBar extends BaseHolderView implements View.OnClickListener, Dimens {

    /**
     * Horizontal row inside the scroll view that holds the tabs in list order.
     */
    private LinearLayout container;
    private ProductCategoryListener listener;
    /**
     * Tab that is selected now, or null after a rebuild or before the first click.
     */
    private View selectedView;

    public ProductCategoryTabBar(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        // Both scroll bars are turned off, and the background comes from a theme attribute so it
        // follows the active theme.
        HorizontalScrollView layoutView = new HorizontalScrollView(activity);
        layoutView.setVerticalScrollBarEnabled(false);
        layoutView.setHorizontalScrollBarEnabled(false);
        Theme activityTheme = activity.getTheme();
        layoutView.setBackgroundResource(ThemeHelper.resolveAttrResourceId(activityTheme, AttrIds.categoryTabBarBackground));
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.HORIZONTAL);
        layoutView.addView(container, LayoutParamsUtil.linearWrapParams());
        return layoutView;
    }

    public void setCategories(List<ProductCategory> categories) {
        // Resets the selection first, so a tab from the old list is never treated as selected;
        // after a rebuild no tab is selected until a click or selectTab.
        selectedView = null;
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // A null or empty list leaves the row empty.
        if (CollectionUtil.isEmpty(categories)) {
            return;
        }
        final int spaceSize = DensityUtil.dpToPx(15);
        final int tabSpace = DensityUtil.dpToPx(10);
        final int tabHeight = DensityUtil.dpToPx(28);
        final int tabPadding = DensityUtil.dpToPx(14);
        // Each tab is 28 dp high with 15 dp above and below it. Only the first tab gets a 15 dp
        // left margin. For three tabs the right margins are 10, 10 and 15 dp, so the gap between
        // tabs is 10 dp and both ends have 15 dp.
        for (int i = 0; i < categories.size(); i++) {
            LinearLayout.LayoutParams lp = LayoutParamsUtil.linearWrapParams();
            lp.height = tabHeight;
            lp.topMargin = spaceSize;
            lp.bottomMargin = spaceSize;
            if (i == 0) {
                lp.leftMargin = spaceSize;
            }
            if (i == categories.size() - 1) {
                lp.rightMargin = spaceSize;
            } else {
                lp.rightMargin = tabSpace;
            }
            TextView tabView = createTab(categories.get(i), tabPadding);
            container.addView(tabView, lp);
        }
    }

    private TextView createTab(ProductCategory category, int tabPadding1) {
        BantangFontText tabView = new BantangFontText(getActivity());
        tabView.setPadding(tabPadding1, 0, tabPadding1, 0);
        tabView.setGravity(Gravity.CENTER);
        // Text color is a color state list from the theme, so the selected state set in onClick
        // can change the tab's color.
        tabView.setTextColor(getActivity().getResources().getColorStateList(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.categoryTabTextColor)));
        tabView.setText(category.getName());
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // The category is stored on the view so onClick can read it back without an index lookup.
        tabView.setTag(category);
        tabView.setBackgroundResource(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.categoryTabBackground));
        tabView.setOnClickListener(this);
        return tabView;
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already selected does nothing and does not notify again.
        if (selectedView != v) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            selectedView = v;
            // The old tab is deselected before the new one is marked, so only one tab is selected.
            selectedView.setSelected(true);
            // The selection still changes when no listener is set; only the callback is skipped.
            if (listener != null) {
                ProductCategory category = (ProductCategory) v.getTag();
                listener.onCategorySelected(category);
            }
        }
    }

    public void setListener(ProductCategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab at the given index by simulating a click, so the listener fires as it would
     * for a user tap. An index outside the row matches no child and changes nothing.
     */
    public void selectTab(int initIndex) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (initIndex == i) {
                container.getChildAt(i).performClick();
                break;
            }
        }
    }
}
