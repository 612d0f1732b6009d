/*
 * Collects theme bindings for views and re-applies them when the theme changes. The setters find
 * views by id, either anywhere under the activity's decor view or inside a given group, wrap each
 * match in a ThemeAttrBinding of the chosen kind and add it to a set; addTarget and the ForView
 * methods add bindings directly. setTheme or applyTheme, reached through the ThemeHelper from
 * createHelper, then applies every binding with the activity's current theme. Views must already
 * be in the hierarchy when their setter runs, since the search happens once at that moment.
 */
package com.valrabex.bt.theme;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.util.DebugLog;
import com.valrabex.bt.f.theme.ThemeBackgroundBinding;
import com.valrabex.bt.f.theme.ThemeCompoundDrawableBinding;
import com.valrabex.bt.theme.binding.GroupBinding;
import com.valrabex.bt.f.theme.ThemeImageBinding;
import com.valrabex.bt.f.theme.ThemeTextColorBinding;
import com.valrabex.bt.f.theme.ThemeAttrBinding;
import com.valrabex.bt.f.theme.ThemePredicateBinding;

import java.util.HashSet;
import java.util.Set;

public class ThemeBuilder {
    Activity activity;
    /**
     * A HashSet, so a binding equal to one already held is stored once, and bindings are applied
     * in no set order.
     */
    Set<ThemeAttrBinding> targets = new HashSet<>();

    public ThemeBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The fragment must already be attached; getActivity returns null otherwise and later calls
     * would fail on it.
     */
    public ThemeBuilder(Fragment fragment) {
        activity = fragment.getActivity();
    }

    /**
     * Searches the whole window from the decor view, including views outside the content layout.
     */
    private void addViewTargets(int viewId, int attrId, int type) {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView != null) {
            addTargetsIn(viewId, attrId, rootView, type, null);
        }
    }

    // type: 1 text color, 2 background, 3 tint, 4 image, 5 view group, 6 attribute with extra int data
    private void addTargetsIn(int viewId, int attrId, ViewGroup rootView, int type, Object data) {
        View view;
        // Only children are tested, never rootView itself, and the loop keeps going after a match,
        // so every view with this id in the subtree gets a binding.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            view = rootView.getChildAt(i);
            if (view.getId() == viewId) {
                switch (type) {
                    case 1:
                        // Type 1 assumes the matching view is a TextView; any other view throws
                        // ClassCastException here.
                        targets.add(new ThemeTextColorBinding((TextView) view, attrId));
                        break;
                    case 2:
                        targets.add(new ThemeBackgroundBinding(view, attrId));
                        break;
                    case 3:
                        targets.add(new ThemePredicateBinding(view, attrId));
                        break;
                    case 4:
                        targets.add(new ThemeImageBinding(view, attrId));
                        break;
                    case 5:
                        targets.add(new GroupBinding(view));
                        break;
                    case 6:
                        // Type 6 unboxes data; setIntAttrInGroup is the only caller passing type 6
                        // and it always supplies an Integer.
                        targets.add(new ThemeCompoundDrawableBinding(view, attrId, (Integer) data));
                        break;
                }
                if (DebugLog.isEnabled()) {
                    DebugLog.debug("viewId ---- " + viewId + " ---- attrId " + attrId);
                }
            }
            // Recursion also enters a matched group, so nested views sharing the id are bound too.
            if (view instanceof ViewGroup) {
                addTargetsIn(viewId, attrId, (ViewGroup) view, type, data);
            }
        }
    }

    /**
     * Re-applies the bindings without changing the activity's theme, unlike setTheme.
     */
    final void applyTheme(int themeResId) {
        notifyTargets(themeResId);
    }

    private void notifyTargets(int themeResId) {
        // Every binding gets the same Theme object and theme resource id.
        Resources.Theme theme = activity.getTheme();
        for (ThemeAttrBinding binding : targets) {
            binding.apply(theme, themeResId);
        }
    }

    public ThemeHelper createHelper() {
        return new ThemeHelper(this);
    }

    public ThemeBuilder setBackgroundAttr(int viewId, int attrId) {
        addViewTargets(viewId, attrId, 2);
        return this;
    }

    public ThemeBuilder setBackgroundForView(View view, int attrId) {
        targets.add(new ThemeBackgroundBinding(view, attrId));
        return this;
    }

    public ThemeBuilder addGroupTarget(ViewGroup viewGroup) {
        targets.add(new GroupBinding(viewGroup));
        return this;
    }

    public ThemeBuilder setGroupAttr(ViewGroup viewGroup, int viewId) {
        // Group bindings take no attribute, so -1 is passed as the attribute id.
        addTargetsIn(viewId, -1, viewGroup, 5, null);
        return this;
    }

    public ThemeBuilder setBackgroundInGroup(ViewGroup viewGroup, int viewId, int attrId) {
        addTargetsIn(viewId, attrId, viewGroup, 2, null);
        return this;
    }

    public ThemeBuilder setIntAttrInGroup(ViewGroup viewGroup, int viewId, int attrId, int data) {
        addTargetsIn(viewId, attrId, viewGroup, 6, Integer.valueOf(data));
        return this;
    }

    public ThemeBuilder addTarget(ThemeAttrBinding target) {
        targets.add(target);
        return this;
    }

    /**
     * The activity theme is set before the bindings run so activity.getTheme() already resolves
     * attributes from the new style.
     */
    protected void setTheme(int themeResId) {
        activity.setTheme(themeResId);
        notifyTargets(themeResId);
    }

    public ThemeBuilder setTintAttr(int viewId, int attrId) {
        addViewTargets(viewId, attrId, 3);
        return this;
    }

    public ThemeBuilder setTintForView(View view, int attrId) {
        targets.add(new ThemePredicateBinding(view, attrId));
        return this;
    }

    public ThemeBuilder setTintInGroup(ViewGroup viewGroup, int viewId, int attrId) {
        addTargetsIn(viewId, attrId, viewGroup, 3, null);
        return this;
    }

    public ThemeBuilder setImageAttrInGroup(ViewGroup viewGroup, int viewId, int attrId) {
        addTargetsIn(viewId, attrId, viewGroup, 4, null);
        return this;
    }

    public ThemeBuilder setTextColorAttr(int viewId, int attrId) {
        addViewTargets(viewId, attrId, 1);
        return this;
    }

    public ThemeBuilder setTextColorInGroup(ViewGroup viewGroup, int viewId, int attrId) {
        addTargetsIn(viewId, attrId, viewGroup, 1, null);
        return this;
    }

    /**
     * Binds the views of this id in the pager's pages created so far: the text colour of a
     * TextView, the image of any other view.
     */
    public ThemeBuilder setPagerItemAttr(ViewGroup pager, int viewId, int attrId) {
        addTargetsIn(viewId, attrId, pager, pager.findViewById(viewId) instanceof TextView ? 1 : 4, null);
        return this;
    }

}
