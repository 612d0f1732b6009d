/*
 * Draws up to three round orange count badges along the top of a bar split into thirds, one per
 * tab. Each setter clamps its count and invalidates the view. onDraw then paints a badge only for
 * counts above zero. The number is centred horizontally in the circle and shifted by a baseline
 * offset that is computed once from the font metrics.
 */
package com.valrabex.bt.view.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rentalor.util.DensityUtil;

/**
 * 消息中心顶部tab红点View
 * 注:这里最多可以显示99条,可以修改代码中的clampCount(int count)
 */
public class NoticeMsgCenterTabTipView extends View {

    private final int radius = DensityUtil.dpToPx(7.0F);
    private final int topOffset = DensityUtil.dpToPx(15.0F);
    private final int leftInset = DensityUtil.dpToPx(21.0F);
    private final int badgeSpacing = DensityUtil.dpToPx(4.0F);
    private Paint circlePaint;
    private Paint textPaint;
    private int textBaselineOffset;
    private int leftCount;
    private int middleCount;
    private int rightCount;

    public NoticeMsgCenterTabTipView(Context context) {
        super(context);
        initPaints();
    }

    public NoticeMsgCenterTabTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public NoticeMsgCenterTabTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(0xFFFF6200);
        circlePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(DensityUtil.dpToPx(8.0F));
        textPaint.setAntiAlias(true);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Both metrics are made positive, so the offset is half their difference. With top −10 and
        // bottom 3 this gives (10 − 3) / 2 = 3.5, truncated to 3 pixels.
        if (fontMetrics.top < 0) {
            fontMetrics.top = -fontMetrics.top;
        }
        if (fontMetrics.bottom < 0) {
            fontMetrics.bottom = -fontMetrics.bottom;
        }
        textBaselineOffset = (int) ((fontMetrics.top - fontMetrics.bottom) / 2);
    }

    private void drawBadge(Canvas canvas, float cx, float cy, int count) {
        String countText = String.valueOf(count);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        int textWidth = (int) textPaint.measureText(countText);
        // The text's left edge is the circle's left edge plus half the spare width. With radius 14
        // and text width 10, this is cx − 14 + 9 = cx − 5.
        canvas.drawText(countText, cx - radius + ((radius * 2) - textWidth) / 2, cy
                + textBaselineOffset, textPaint);
    }

    /**
     * Negative counts become 0, which hides the badge; anything above 99 shows as 99, so the text
     * never exceeds two digits.
     */
    private int clampCount(int count) {
        if (count < 0) {
            count = 0;
        } else if (count > 99) {
            count = 99;
        }
        return count;
    }

    /**
     * The like count drives the middle slot, the official count the left slot and the comment
     * count the right slot.
     */
    public void setLikeBadge(int middleCount) {
        this.middleCount = clampCount(middleCount);
        invalidate();
    }

    public void setCommentBadge(int rightCount) {
        this.rightCount = clampCount(rightCount);
        invalidate();
    }

    public void setOfficialBadge(int leftCount) {
        this.leftCount = clampCount(leftCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With canvas width 300 and, in pixels, leftInset 21 and badgeSpacing 4: oneThirdWidth is
        // 100, so the left badge sits at 50 + 21 = 71, the middle at 71 + 100 + 21 − 4 = 188 and
        // the right at 71 + 200 = 271.
        int oneThirdWidth = canvas.getWidth() / 3;
        int centerCX = oneThirdWidth / 2 + leftInset;
        if (leftCount > 0) {
            drawBadge(canvas, centerCX, topOffset, leftCount);
        }
        if (middleCount > 0) {
            drawBadge(canvas, centerCX + oneThirdWidth + leftInset - badgeSpacing, topOffset, middleCount);
        }
        if (rightCount > 0) {
            drawBadge(canvas, centerCX + oneThirdWidth * 2, topOffset, rightCount);
        }

    }
}
