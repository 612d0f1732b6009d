/*
 * Lays out children left to right and starts a new row when the next child plus its horizontal
 * margins would pass the width. onMeasure sizes the group by that rule. onLayout repeats it,
 * rebuilds rows, rowHeights and rowEnds, and positions each child. The two query methods read
 * those lists, so they reflect the last layout pass.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：
 * <p> 流式布局
 */
public class PImageFlowLayout extends ViewGroup {

    //行 - 子View[]
    private List<List<View>> rows = new ArrayList<>();

    //每一行的高度
    private List<Integer> rowHeights = new ArrayList<>();

    //行尾巴的子节点
    private ArrayList<Integer> rowEnds = new ArrayList<>();

    public PImageFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRowEnd(int row) {
        // Returns the index of the row's last child, or -1 when the row index fails the bounds
        // check; an empty leading row also yields -1.
        return CollectionUtil.isIndexValid(rowEnds, row) ? rowEnds.get(row) : -1;
    }

    /**通过子View获取行索引*/
    public int getRowIndex(View view) {
        // Matches by identity and keeps scanning after a hit, so the last matching row wins; -1
        // means the view was not placed in the last layout.
        int row = -1;
        for (int i = 0; i < rows.size(); i++) {
            List<View> viewList = rows.get(i);
            for (int j = 0; j < viewList.size(); j++) {
                if (viewList.get(j) == view) {
                    row = i;
                }
            }
        }
        return row;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // -1 is MATCH_PARENT, so children added without params fill both directions; all three
        // generate methods yield MarginLayoutParams because measure and layout cast to it.
        return new MarginLayoutParams(-1, -1);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();

        int l2rWidth = 0;//已经走过的宽度
        int l2rMaxHeight = 0;//最大的高度
        rows.clear();
        rowHeights.clear();
        rowEnds.clear();

        List<View> singleRow = new ArrayList<>();
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = getChildAt(index);
            LayoutParams p = child.getLayoutParams();
            MarginLayoutParams lp = (MarginLayoutParams) p;
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            //当在一行中已经放满了child则换行
            if (l2rWidth + cWidth + lp.leftMargin + lp.rightMargin > width) {//换行
                // Example with width 300 and no margins: widths 100, 150 and 80 fill 100, then
                // 250, and 80 would reach 330, so row 0 holds children 0 and 1 and rowEnds gets 1.
                l2rWidth = 0;
                rowHeights.add(l2rMaxHeight);
                l2rMaxHeight = 0;

                //记录上一行最后一个子View的索引
                rows.add(singleRow);
                singleRow = new ArrayList<>();
                // If the very first child is wider than the row, this wraps before anything is
                // added, leaving an empty row 0 with height 0 and end -1.
                rowEnds.add(index - 1);
            }
            l2rWidth += cWidth + lp.leftMargin + lp.rightMargin;
            l2rMaxHeight = Math.max(l2rMaxHeight, cHeight + lp.topMargin + lp.bottomMargin);

            // GONE children also join a row here and count toward the wrap test and the row
            // height, though the second pass gives them no position.
            singleRow.add(child);
        }

        //添加最末一排
        rowHeights.add(l2rMaxHeight);
        rows.add(singleRow);
        rowEnds.add(count - 1);

        int i2 = 0;
        for (int row = 0; row < rows.size(); row++) {
            List<View> columnCount = rows.get(row);
            int height = rowHeights.get(row);
            // Each row starts at the left edge; i2 carries the running top and grows by the row's
            // tallest margin-box height.
            int l22 = 0;
            for (int col = 0; col < columnCount.size(); col++) {
                final View child = columnCount.get(col);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                int cl = l22 + lp.leftMargin;
                int ct = i2 + lp.topMargin;
                int cr = cl + child.getMeasuredWidth();
                // A child that would overrun the right edge is clipped; e.g. width 300, cl 210 and
                // measured width 120 give cr 330, so it becomes 300 minus the right margin.
                if (cr > getWidth()) {
                    cr = getWidth() - lp.rightMargin;
                }
                int cb = ct + child.getMeasuredHeight();

                child.layout(cl, ct, cr, cb);
                l22 += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }
            i2 += height;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // In the end only EXACTLY keeps the spec size; other modes take the computed row totals,
        // which are not capped by the spec size.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);


        //父容器的最大高度
        int maxHeight = 0;
        //父容器的最大宽度
        int maxWidth = 0;

        int cHeight = 0;
        int cWidth = 0;
        int l2rLineWidth = 0;//从左到右，缓冲当前行宽度，满一行则忽略
        int l2rMaxHeight = 0;//从左到右，缓冲当前行最大高度，满一行则忽略

        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = getChildAt(index);
            // measureChild does not subtract the child's margins from the parent spec, unlike
            // measureChildWithMargins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            LayoutParams p = child.getLayoutParams();
            MarginLayoutParams lp = (MarginLayoutParams) p;

            //子View的宽度
            cWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            //子View的高度
            cHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // This wrap rule mirrors onLayout, except that it has no empty first row. maxWidth
            // keeps the widest of earlier rows, the closing row and the new child.
            if (l2rLineWidth + cWidth > selfWidth) {//换行
                maxWidth = Math.max(maxWidth, Math.max(l2rLineWidth, cWidth));
                l2rLineWidth = cWidth;

                maxHeight += l2rMaxHeight;
                l2rMaxHeight = cHeight;
            } else {//累加
                l2rLineWidth += cWidth;
                l2rMaxHeight = Math.max(l2rMaxHeight, cHeight);
            }

            // The last child closes the final row; with no children the loop never runs and both
            // maxima stay 0.
            if (index == count - 1) {
                maxWidth = Math.max(maxWidth, l2rLineWidth);
                maxHeight += l2rMaxHeight;
            }
        }

        //Mode ： AT_MOST/ EXACTLY(自己设置的)
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? selfWidth : maxWidth, heightMode == MeasureSpec.EXACTLY ? selfHeight : maxHeight);
    }
}
