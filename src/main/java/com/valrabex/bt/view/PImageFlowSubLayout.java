package com.valrabex.bt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.rentalor.util.DensityUtil;

/**
 * Sub-row of a {@link PImageFlowLayout}: the subclass chips of one subject, under the row of that
 * subject, with a small mark pointing up at the subject's chip (the anchor).
 */
public class PImageFlowSubLayout extends PImageFlowLayout {
    private final int markSize = DensityUtil.dpToPx(6.0F);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path markPath = new Path();
    private View anchorView;

    public PImageFlowSubLayout(Context context) {
        super(context, null);
        setWillNotDraw(false);
        setPadding(0, markSize, 0, 0);
        markPaint.setColor(Color.LTGRAY);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (anchorView == null) {
            return;
        }
        // the anchor sits in the same parent, so its left is in the parent's coordinates, like ours
        float x = anchorView.getLeft() + anchorView.getWidth() / 2f - getLeft();
        markPath.reset();
        markPath.moveTo(x - markSize, markSize);
        markPath.lineTo(x, 0);
        markPath.lineTo(x + markSize, markSize);
        markPath.close();
        canvas.drawPath(markPath, markPaint);
    }
}
