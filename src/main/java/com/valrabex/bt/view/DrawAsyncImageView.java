/*
 * An async image view that paints a dark gradient strip across its bottom 44 dp, with one line of
 * centred white text from setText over that strip.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.FontManager;

/**
 * description：
 * <p>
 * 异步图片加载(自定义字体);
 */
public class DrawAsyncImageView extends AsyncImageView implements Dimens{

    private Paint paint;

    private RectF rect;

    private String text;

    private LinearGradient gradient;

    public DrawAsyncImageView(Context context) {
        super(context);
        initPaint(context);
    }

    public DrawAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public DrawAsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public void initPaint(Context context) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTypeface(FontManager.getRegularTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.dpToPx(13));
        paint.setAntiAlias(true);
    }

    public void setText(String text) {
        // No invalidate here, so a new value appears only when the view next redraws.
        this.text = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rect and gradient are built once from the first size seen, and are not rebuilt
        // if the view later resizes.
        if (rect == null) {
            rect = new RectF(0, getHeight() - DensityUtil.dpToPx(44), getWidth(), getHeight());
        }
        if (gradient == null) {
            // The gradient runs from translucent black at the strip's bottom up to fully
            // transparent at its top.
            gradient = new LinearGradient(rect.centerX(), rect.bottom, rect.centerX(), rect.top, Color.parseColor("#4c000000"), Color.parseColor("#00000000"), Shader.TileMode.CLAMP);
        }

        paint.setShader(gradient);
        canvas.drawRect(rect, paint);
        // The shader is cleared so that the text is painted in plain white rather than with the
        // gradient.
        paint.setShader(null);
        // text goes to drawText unchecked, so it has to be set before the first draw; the baseline
        // sits 20 raw pixels below the strip's centre.
        canvas.drawText(text, (getRight() - getLeft()) / 2, rect.centerY() + 20, paint);

    }
}
