/*
 * Shows the chosen tags as removable chips in a flow layout and reads them back. Each tag is one
 * text chip whose click removes it, so the layout's children are the tag list itself: counting,
 * lookup and joining all walk the children. addTag skips duplicates, while setTags replaces
 * everything without that check.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.FlowLayout;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.ShapeDrawables;
import com.valrabex.bt.view.BantangFontText;

import java.util.List;

public class PImageTagFlowHelper extends ExViewWidget implements View.OnClickListener, Dimens {

    private FlowLayout flowLayout;

    public PImageTagFlowHelper(Activity activity, FlowLayout flowLayout) {
        super(activity, flowLayout);
    }

    @Override
    protected void onInitView(View parentView, Object... initParams) {
        flowLayout = (FlowLayout) parentView;
    }

    /**
     * Adds one chip at the end unless an equal tag is already shown; empty tags are ignored.
     */
    public void addTag(String tag) {
        addTagIfAbsent(tag, true);
    }

    /**
     * Clears all chips, then adds each non-empty tag in order; duplicates within the list are kept
     * because filtering is off here.
     */
    public void setTags(List<String> tags) {
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }

        if (CollectionUtil.isEmpty(tags)) {
            return;
        }

        for (int i = 0; i < tags.size(); i++) {
            addTagIfAbsent(tags.get(i), false);
        }
    }

    /**
     * filter decides whether to look for an existing equal tag before adding.
     */
    private void addTagIfAbsent(String tag, boolean filter) {
        if (StringUtils.isEmpty(tag)) {
            return;
        }

        if (filter && containsTag(tag)) {
            return;
        }

        flowLayout.addView(createTagView(tag), createTagLayoutParams());
    }

    /**
     * Builds a chip with the same padding and 12dp text as the subject chips, on a gray filled
     * pill; this helper handles its clicks.
     */
    private TextView createTagView(String tag) {
        BantangFontText tagView = new BantangFontText(getActivity());
        int leftPadding = DensityUtil.dpToPx(14);
        int topPadding = DensityUtil.dpToPx(6);
        int rightPadding = DensityUtil.dpToPx(14);
        int bottomPadding = DensityUtil.dpToPx(6);
        tagView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        tagView.setSingleLine(true);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        tagView.setTextColor(-1);
        tagView.setText(tag);
        ViewUtil.setBackgroundCompat(tagView, ShapeDrawables.createGrayPillDrawable());
        tagView.setGravity(Gravity.CENTER);
        tagView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        tagView.setOnClickListener(this);

        return tagView;
    }

    private ViewGroup.LayoutParams createTagLayoutParams() {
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
     * Compares the tag with each chip's text in order and returns true at the first equal one; an
     * empty tag or an empty layout gives false.
     */
    public boolean containsTag(String tag) {
        if (StringUtils.isEmpty(tag) || flowLayout.getChildCount() <= 0) {
            return false;
        }

        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            if (tag.equals(((TextView) flowLayout.getChildAt(i)).getText())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes only the first chip whose text equals the tag and then stops, so a duplicate further
     * on stays.
     */
    public void removeTag(String tag) {
        if (StringUtils.isEmpty(tag)) {
            return;
        }

        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            if (tag.equals(((TextView) flowLayout.getChildAt(i)).getText())) {
                flowLayout.removeViewAt(i);
                return;
            }
        }
    }

    /**
     * remove tag when clicked
     */
    @Override
    public void onClick(View v) {
        removeTag(((TextView) v).getText().toString());
    }

    /**
     * Each child is one tag chip, so the child count is the tag count.
     */
    public int getTagCount() {
        return flowLayout.getChildCount();
    }

    /**
     * Joins chip texts with commas in display order: chips a and b build a,b, and then the
     * trailing comma is deleted to give a,b. With no chips the result is an empty string.
     */
    public String getTagsText() {
        StringBuilder temp = new StringBuilder();

        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            temp.append(((TextView)flowLayout.getChildAt(i)).getText().toString());
            temp.append(',');
        }

        // The length check keeps deleteCharAt from running on an empty builder.
        if (temp.length() != 0) {
            temp.deleteCharAt(temp.length() - 1);
        }

        return temp.toString();
    }

}
