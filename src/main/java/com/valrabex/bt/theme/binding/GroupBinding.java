package com.valrabex.bt.theme.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.AbsListView;

import com.valrabex.bt.f.theme.ThemeAttrBinding;

/**
 * Binds a whole view group, with no attribute of its own: after a theme change a list rebuilds
 * its rows from its adapter, so they pick up the new theme; any other group is redrawn.
 */
public class GroupBinding extends ThemeAttrBinding {

    public GroupBinding(View view) {
        super(view, -1);
    }

    @Override
    public void apply(Resources.Theme theme, int changeFlags) {
        if (view instanceof AbsListView) {
            ((AbsListView) view).invalidateViews();
        } else if (view != null) {
            view.invalidate();
        }
    }
}
