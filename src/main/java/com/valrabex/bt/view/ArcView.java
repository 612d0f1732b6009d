/*
 * Fills an arc-shaped cap with a colour taken from ThemeManager. It tags itself under
 * ViewIds.themeTag, and a caller can recolour it through test.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valrabex.bt.ColorIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.f.predicate.Predicate;
import com.valrabex.bt.theme.ThemeManager;

public class ArcView extends View implements Predicate {

    private Paint paint;

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        updatePaintColor();
        paint.setStyle(Paint.Style.FILL);
        setTag(ViewIds.themeTag, this);
    }

    /**
     * When ThemeManager.initIfNeeded returns true, the theme's arc colour is used; otherwise the
     * paint falls back to white.
     */
    private void updatePaintColor(){
        if(ThemeManager.getInstance().initIfNeeded()){
            paint.setColor(getResources().getColor(ColorIds.themeArc));
        }else{
            paint.setColor(Color.WHITE);
        }
    }

    @Override
    public boolean test(int themeIndex) {
        if(paint != null){
            // The int is applied as the paint colour itself, then the view redraws; the method
            // always reports true.
            paint.setColor(themeIndex);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle's centre sits one radius below the top, so its top just touches the view's
        // top edge; e.g. width 100 and height 20 give radius 220 and centre (50, 220).
        int radius = getWidth() * 3 - getHeight() * 4;
        canvas.drawCircle(getWidth() / 2, radius, radius, paint);
    }

}
