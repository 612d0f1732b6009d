/*
 * Draws a fixed 100° arc. While spinning, onDraw advances the angle by the time since the previous
 * frame and posts the next frame, so the speed does not depend on the frame rate. spin starts this
 * loop. stopSpinning only clears the flag, so the loop ends at the next draw and the arc stays at
 * its last angle.
 */
package com.rentalor.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate progress wheel: an arc of the bar colour that turns around the view's centre
 * while spinning.
 */
public class ProgressWheel extends View {

    private static final int BAR_LENGTH = 100;

    private static final float DEGREES_PER_SECOND = 270f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF bounds = new RectF();

    private boolean spinning;

    private float angle;

    private long lastFrame;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.DKGRAY);
        barPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setBarWidth(int width) {
        barPaint.setStrokeWidth(width);
        invalidate();
    }

    public void spin() {
        spinning = true;
        // Restarting the clock keeps the first frame from jumping by the time spent stopped.
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke width so the stroke stays inside the padding.
        float half = barPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        if (spinning) {
            long now = SystemClock.uptimeMillis();
            // At 270°/s a 16 ms frame adds 4.32°; the modulo keeps the angle below 360.
            angle = (angle + (now - lastFrame) * DEGREES_PER_SECOND / 1000f) % 360f;
            lastFrame = now;
            postInvalidateOnAnimation();
        }
        // drawArc starts at 3 o'clock, so subtracting 90 puts angle 0 at the top.
        canvas.drawArc(bounds, angle - 90, BAR_LENGTH, false, barPaint);
    }
}
