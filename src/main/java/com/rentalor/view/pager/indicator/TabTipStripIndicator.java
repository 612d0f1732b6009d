/*
 * Puts a drawable on the right of each tab whose adapter returns a non-zero icon, and hideTip
 * removes it. A rebuild through notifyDataSetChanged calls createTab again, so hidden tips come
 * back.
 */
package com.rentalor.view.pager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TabStripIndicator whose tabs show the tip icon their TabIconAdapter gives, until hideTip.
 */
public class TabTipStripIndicator extends TabStripIndicator {

    public TabTipStripIndicator(Context context) {
        super(context);
    }

    public TabTipStripIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected TextView createTab(int position, CharSequence title) {
        TextView tab = super.createTab(position, title);
        // createTab runs from notifyDataSetChanged only after the pager's adapter was found
        // non-null, so the pager is set here.
        Object adapter = getViewPager().getAdapter();
        int icon = adapter instanceof TabIconAdapter ? ((TabIconAdapter) adapter).getPageIconRes(position) : 0;
        if (icon != 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        }
        return tab;
    }

    public void hideTip(int position) {
        if (position >= 0 && position < getTabCount()) {
            getTab(position).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
