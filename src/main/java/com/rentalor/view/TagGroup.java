/*
 * Turns a list of strings into rounded, single-line chips placed by FlowLayout. Each chip uses
 * this group as its click handler, so a tap reports the chip's text to the listener. The typeface
 * is kept, so chips built later get it too.
 */
package com.rentalor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A FlowLayout of tag chips built from strings; a tap on a chip reports its text.
 */
public class TagGroup extends FlowLayout implements View.OnClickListener {

    private OnTagClickListener onTagClickListener;

    private Typeface tagTypeface;

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces all chips; a null or empty list leaves the group empty.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            addView(createTagView(tag), createTagParams());
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setTagTypeface(Typeface typeface) {
        this.tagTypeface = typeface;
        // Also restyles the chips already shown, casting each child to TextView.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(typeface);
        }
    }

    @Override
    public void onClick(View v) {
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(((TextView) v).getText().toString());
        }
    }

    private TextView createTagView(String tag) {
        TextView view = new TextView(getContext());
        view.setText(tag);
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER);
        // Sized in dip, so the text does not follow the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.setTextColor(Color.GRAY);
        if (tagTypeface != null) {
            view.setTypeface(tagTypeface);
        }
        int h = dp(8);
        int v = dp(3);
        view.setPadding(h, v, h, v);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(12));
        // The stroke is half a dp and at least 1px: at density 1, dp(1) is 1, halved to 0 and
        // raised to 1.
        bg.setStroke(Math.max(1, dp(1) / 2), Color.LTGRAY);
        view.setBackground(bg);
        view.setOnClickListener(this);
        return view;
    }

    private MarginLayoutParams createTagParams() {
        MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The right and bottom margins make the gaps between chips and between rows.
        params.rightMargin = dp(6);
        params.bottomMargin = dp(6);
        return params;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: dp(3) at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
