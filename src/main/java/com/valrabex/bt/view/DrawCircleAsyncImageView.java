/*
 * An async image view that, after the image itself, draws a white 2 dp ring about its centre,
 * sized so the stroke fits within the view's width.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.FontManager;

/**
 * description：
 * <p>
 * 绘制了一条边框;
 */
public class DrawCircleAsyncImageView extends AsyncImageView implements Dimens {

    private Paint paint;

    /**
     * Field initialisers run right after the super constructor returns, so this value is ready
     * when initPaint reads it.
     */
    private int   strokeWidth = DensityUtil.dpToPx(2);

    public DrawCircleAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public DrawCircleAsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public void initPaint(Context context) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setTypeface(FontManager.getRegularTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (DebugLog.isEnabled()) {
            DebugLog.debug("DrawCircleAsyncImageView " + getLeft() + " - " + getTop() + " - " + getRight() + " - " + getBottom());
        }

        // A stroke is centred on its path, so the radius loses half the stroke on each side; e.g.
        // width 100 px and stroke 4 px give radius 48, outer edge at 50.
        canvas.drawCircle((getRight() - getLeft()) / 2, (getBottom() - getTop()) / 2, (getWidth() - strokeWidth) / 2, paint);
    }
}
