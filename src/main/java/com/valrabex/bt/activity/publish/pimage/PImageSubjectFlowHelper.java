/*
 * Builds and manages the subject chips in a flow layout for picking an image's subject.
 * setSubjects fills the layout with one chip per subject, led by a custom-subject chip when one
 * exists. Chip clicks go through the package listeners to onSubjectSelected, which highlights the
 * chip and opens a full-width row of subclass chips right after the chip's row. The helper
 * remembers the selected chip and its open row, so a new selection first restores that pair.
 * Choices leave through the PImageSubjectCallback given to setListener.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.ShapeDrawables;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.bt.view.PImageFlowLayout;
import com.valrabex.bt.view.PImageFlowSubLayout;

import java.util.List;

public class PImageSubjectFlowHelper extends ExViewWidget implements Dimens {

    /**
     * Resolved from the theme in onInitView; used for unselected chips and to reset chips when
     * they lose selection.
     */
    private int normalTextColor;
    /**
     * Text color of the chip that is currently selected.
     */
    private int selectedTextColor = 0xfffd6363;
    /**
     * Text color of every chip inside an open subclass row.
     */
    private int subclassTextColor = 0xffff9200;
    private PImageFlowLayout flowLayout;

    /**
     * Chip for a user-entered subject; kept across setSubjects so it can be re-added after the
     * layout is cleared.
     */
    private TextView customSubjectView;
    /**
     * Chip highlighted by the last onSubjectSelected call, or null before any selection.
     */
    private TextView selectedView;
    /**
     * Subclass row opened for selectedView; it is removed when a different row is used for a later
     * selection.
     */
    private PImageFlowSubLayout subLayout;

    /**
     * One instance of each handler serves all chips, since the handlers keep no per-chip state.
     */
    private View.OnClickListener subjectClickListener = new PImageSubjectClickListener(this);
    private View.OnClickListener subclassClickListener = new PImageSubclassClickListener(this);

    /**
     * Package-private so the click listener classes can read it; while it is null, clicks are not
     * reported.
     */
    PImageSubjectCallback listener;

    public PImageSubjectFlowHelper(Activity activity, PImageFlowLayout flowLayout) {
        super(activity, flowLayout);
    }

    /**
     * Treats the root as the flow layout and reads the normal text color from the theme; both
     * fields are set only here, so other methods need this to have run first.
     */
    @Override
    protected void onInitView(View parentView, Object... initParams) {
        normalTextColor = ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.normalTextColor);
        flowLayout = (PImageFlowLayout) parentView;
    }

    /**
     * Makes one pill chip showing the subject's name, with 14dp horizontal and 6dp vertical
     * padding, 12dp single-line centered text, and the given color and background.
     */
    private TextView createSubjectView(PImageSubject subject, int textColor, Drawable background) {
        BantangFontText subjectView = new BantangFontText(getActivity());
        int leftPadding = DensityUtil.dpToPx(14);
        int topPadding = DensityUtil.dpToPx(6);
        int rightPadding = DensityUtil.dpToPx(14);
        int bottomPadding = DensityUtil.dpToPx(6);
        subjectView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        subjectView.setSingleLine(true);
        subjectView.setEllipsize(TextUtils.TruncateAt.END);
        subjectView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        subjectView.setTextColor(textColor);
        subjectView.setText(subject.getName());
        ViewUtil.setBackgroundCompat(subjectView, background);
        subjectView.setGravity(Gravity.CENTER);
        subjectView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        return subjectView;
    }

    /**
     * Expands a subject chip. Selecting the chip that is already selected only reports its name
     * again and leaves the open row as it is. Otherwise the subclass row goes right after the last
     * chip of the clicked chip's row, reusing a row already there. The previous selection is then
     * reset and this chip is highlighted.
     */
    void onSubjectSelected(PImageSubject subject, TextView subjectView) {
        if (subjectView == selectedView) {
            if (listener != null) {
                listener.onSubjectChosen(subject.getName());
            }
            return;
        }

        // A result of -1 means the view is in no row, so nothing changes.
        int rowIndex = flowLayout.getRowIndex(subjectView);
        if (rowIndex == -1) {
            return;
        }

        int rowEndIndex = flowLayout.getRowEnd(rowIndex);
        // Example: if the clicked chip's row ends at child 3, the subclass row goes in at index 4;
        // an index equal to the child count appends at the end.
        int insertIndex = rowEndIndex + 1;
        // Keeps the index within what addView accepts, from 0 up to the child count.
        if (insertIndex < 0 || insertIndex > flowLayout.getChildCount()) {
            return;
        }

        PImageFlowSubLayout newSubLayout = null;
        // A subclass row already sitting at that index is reused rather than stacking a second one
        // below the same row.
        if (insertIndex < flowLayout.getChildCount()
                && (flowLayout.getChildAt(insertIndex) instanceof PImageFlowSubLayout)) {
            newSubLayout = (PImageFlowSubLayout) flowLayout.getChildAt(insertIndex);
        }

        // prepare subclass view
        if (newSubLayout == null) {
            newSubLayout = new PImageFlowSubLayout(getActivity());
            ViewGroup.LayoutParams layoutParams = createLayoutParams();
            // Width is MATCH_PARENT, with the same 7dp margins that chips get.
            layoutParams.width = LayoutParamsUtil.MATCH_PARENT;

            flowLayout.addView(newSubLayout, insertIndex, layoutParams);

        } else {
            ViewUtil.showView(newSubLayout);
        }

        // Old children are dropped so the row shows only this subject's subclasses.
        if (newSubLayout.getChildCount() > 0) {
            newSubLayout.removeAllViews();
        }

        // Subclass chips get the subclass color, a gray pill outline and the shared subclass
        // listener, which reports their names without expanding any further.
        if (!CollectionUtil.isEmpty(subject.getSubclass())) {
            newSubLayout.setAnchorView(subjectView);
            for (int i = 0; i < subject.getSubclass().size(); i++) {
                TextView childView = createSubjectView(subject.getSubclass().get(i), subclassTextColor,
                        ShapeDrawables.createGrayPillStrokeDrawable(ThemeManager.getInstance().initIfNeeded()));
                childView.setOnClickListener(subclassClickListener);

                newSubLayout.addView(childView, createLayoutParams());
            }
        }

        // update last subview background
        if (selectedView != null) {
            // Returns the previously selected chip to its normal color and plain outline.
            selectedView.setTextColor(normalTextColor);
            ViewUtil.setBackgroundCompat(selectedView,
                    ShapeDrawables.createPillStrokeDrawable(ThemeManager.getInstance().initIfNeeded()));
        }

        // remove last subclass view
        if (subLayout != null && subLayout != newSubLayout) {
            // The old row is dropped only when it differs from the one just filled, so a reused
            // row stays; its chips are then reset to normal colors.
            flowLayout.removeView(subLayout);
            updateSubLayoutColors(subLayout);
        }

        // The clicked chip gets the selected color and a pink outline.
        subjectView.setTextColor(selectedTextColor);
        ViewUtil.setBackgroundCompat(subjectView,
                ShapeDrawables.createPinkPillStrokeDrawable(ThemeManager.getInstance().initIfNeeded()));

        // update
        selectedView = subjectView;
        // Both fields are updated only after the resets above, which still needed the old
        // selection and row.
        subLayout = newSubLayout;

    }

    /**
     * Resets every chip in a subclass row to the normal color and plain outline, and leaves an
     * empty row alone. Each child is cast to TextView, since rows built here hold only chips.
     */
    private void updateSubLayoutColors(PImageFlowSubLayout layout) {
        if (layout.getChildCount() <= 0) {
            return;
        }

        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView subjectView = (TextView) layout.getChildAt(i);

            subjectView.setTextColor(normalTextColor);
            ViewUtil.setBackgroundCompat(subjectView,
                    ShapeDrawables.createPillStrokeDrawable(ThemeManager.getInstance().initIfNeeded()));
        }
    }

    /**
     * Wrap-content size with a 7dp margin on every side, shared by chips and subclass rows.
     */
    private ViewGroup.LayoutParams createLayoutParams() {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin = DensityUtil.dpToPx(7);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = margin;
        layoutParams.topMargin = margin;

        return layoutParams;
    }

    /**
     * Passing null stops click reports, because every caller checks for null.
     */
    public void setListener(PImageSubjectCallback listener) {
        this.listener = listener;
    }

    /**
     * Puts a chip for a user-entered subject at the front of the layout, replacing any earlier
     * one; an empty name is ignored. Its click reports onCustomSubjectClick rather than a chosen
     * name.
     */
    public void setCustomSubject(String subjectName) {
        if (StringUtils.isEmpty(subjectName)) {
            return;
        }

        if (customSubjectView != null) {
            flowLayout.removeView(customSubjectView);
        }

        PImageSubject customSubject = new PImageSubject();
        customSubject.setName(subjectName);
        // Unlike subject chips, it gets a gray filled pill, a fixed text color and no tag, so it
        // never opens subclasses.
        customSubjectView = createSubjectView(customSubject, -1, ShapeDrawables.createGrayPillDrawable());

        // Index 0 keeps it ahead of the subject chips.
        flowLayout.addView(customSubjectView, 0, createLayoutParams());
        customSubjectView.setOnClickListener(new PImageCustomSubjectClickListener(this));
    }

    /**
     * Rebuilds the layout: clears every child, including any open subclass row, re-adds the custom
     * chip first, then appends one chip per subject in list order. An empty list leaves only the
     * custom chip.
     */
    public void setSubjects(List<PImageSubject> subjects) {
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }

        // add back custom subject if exists
        if (customSubjectView != null) {
            // After the clear it is the only child, so appending still puts it first.
            flowLayout.addView(customSubjectView);
        }

        if (CollectionUtil.isEmpty(subjects)) {
            return;
        }

        for (int i = 0; i < subjects.size(); i++) {
            addSubject(subjects.get(i));
        }
    }

    /**
     * Null subjects are skipped. The subject is stored as the chip's tag, which the click listener
     * reads to find its subclasses.
     */
    private void addSubject(PImageSubject subject) {
        if (subject == null) {
            return;
        }

        TextView temp;
        temp = createSubjectView(subject, normalTextColor,
                ShapeDrawables.createPillStrokeDrawable(ThemeManager.getInstance().initIfNeeded()));
        temp.setTag(subject);
        temp.setOnClickListener(subjectClickListener);

        flowLayout.addView(temp, createLayoutParams());
    }

}
