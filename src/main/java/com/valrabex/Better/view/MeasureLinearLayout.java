/*
 * Layout that, when the parent does not fix its height, reports the summed height of its non-gone
 * children instead of LinearLayout's own measured height.
 */
package com.valrabex.Better.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 垂直linearlayout，测量出所有可见子view的高度之和
 *
 */
public class MeasureLinearLayout extends LinearLayout {

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode_w = MeasureSpec.getMode( widthMeasureSpec );
        int mode_h = MeasureSpec.getMode( heightMeasureSpec );
        int width = MeasureSpec.getSize( widthMeasureSpec );
        int height = MeasureSpec.getSize( heightMeasureSpec );
        // Children are measured first so that getMeasuredHeight below returns current values.
        // Margins and this view's padding are not added.
        measureChildren( widthMeasureSpec, heightMeasureSpec );
        //宽度测量模式为 exactly,即精确，宽度按照指定的宽度
        int mMeasuredHeight =0;
        int childCount = getChildCount();
        for( int i=0 ; i<childCount;i++){
            View childView = getChildAt( i );
            int childHeight = childView.getMeasuredHeight();
            int childWidth = childView.getMeasuredWidth();
            // Only GONE children are skipped, so INVISIBLE ones still add their height. Example:
            // children of 40, 60 and a gone 30 give a total of 100.
            if (childView.getVisibility() == GONE){
                continue;
            }
            mMeasuredHeight += childHeight;
        }
        int measuredWidth, measuredHeight;
        if (mode_w == MeasureSpec.EXACTLY){
            measuredWidth = width;
        }else{
            // Without an EXACTLY width spec, the reported width is 0.
            measuredWidth = 0;
        }

        if (mode_h == MeasureSpec.EXACTLY){
            measuredHeight = height;
        }else {
            measuredHeight = mMeasuredHeight;
        }

        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        // This call must come after super.onMeasure, which sets its own size. It replaces that
        // size with the width and height chosen above.
        this.setMeasuredDimension( measuredWidth, measuredHeight );
    }

    public MeasureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
