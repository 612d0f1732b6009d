/*
 * A RatingBar that measures itself from the star drawable alone, ignoring the parent's specs:
 * width is the left padding plus five star widths, and height is one star's height.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valrabex.bt.DrawableIds;

public class RatingBar extends android.widget.RatingBar {

    private Drawable starDrawable;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starDrawable = getResources().getDrawable(DrawableIds.ratingStar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 20 px star and a left padding of 4 give 104 by 20.
        setMeasuredDimension(getPaddingLeft() + starDrawable.getIntrinsicWidth() * 5, starDrawable.getIntrinsicHeight());
    }

}
