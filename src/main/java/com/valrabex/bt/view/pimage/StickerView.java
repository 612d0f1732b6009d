/*
 * Draws a list of bitmaps over whatever lies below the view and lets the user move them. Each
 * sticker keeps its own rectangle in view pixels. onDraw paints them in list order, so the last
 * one is on top, and a touch moves the touched sticker to the end of the list. The selected field
 * is shared by touch handling, drawing and addSticker, which selects each new sticker.
 */
package com.valrabex.bt.view.pimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rentalor.util.DensityUtil;

import java.util.ArrayList;

/**
 * Stickers laid over a photo. A new sticker is put in the middle at a third of the view's width;
 * while editable, a sticker can be dragged, and the last touched one is framed (when frames are
 * visible).
 */
public class StickerView extends View {
    private final ArrayList<Sticker> stickers = new ArrayList<Sticker>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker selected;
    private boolean frameVisible = true;
    private boolean editable = true;
    private float lastX, lastY;

    private static class Sticker {
        final Bitmap bitmap;
        final RectF rect = new RectF();

        Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public StickerView(Context context) {
        super(context);
        init();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(DensityUtil.dpToPx(1.0F));
    }

    public void addSticker(Bitmap bitmap) {
        Sticker sticker = new Sticker(bitmap);
        // Before layout the view size is 0, so a square three bitmap widths wide is used instead.
        // For example, a 900 by 1200 view and a 200 by 100 bitmap give w 300, h 150 and the
        // rectangle 300, 525, 600, 675.
        int width = getWidth() > 0 ? getWidth() : bitmap.getWidth() * 3;
        int height = getHeight() > 0 ? getHeight() : width;
        float w = width / 3f;
        float h = w * bitmap.getHeight() / bitmap.getWidth();
        sticker.rect.set((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * Shows or hides the frame of the selected sticker; redraw false leaves the screen as it is
     * (used while drawing the stickers into another canvas).
     */
    public void setFrameVisible(boolean visible, boolean redraw) {
        frameVisible = visible;
        if (redraw) {
            invalidate();
        }
    }

    public void setEditable(boolean editable) {
        // Does not redraw, so the frame appears or disappears only on the next redraw.
        this.editable = editable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass to the views underneath while editing is off.
        if (!editable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selected = null;
                // Searches from the end of the list, which is drawn last, so the topmost sticker
                // under the finger wins.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).rect.contains(x, y)) {
                        selected = stickers.get(i);
                        // the touched sticker comes to the top
                        stickers.remove(i);
                        stickers.add(selected);
                        break;
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                // Claims the gesture only when a sticker was hit; otherwise the later move events
                // do not come here, and the selection stays cleared.
                return selected != null;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    // Moves by the distance since the last event rather than from the down point,
                    // so each step adds to the last one.
                    selected.rect.offset(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                }
                return false;
            default:
                // Up and cancel keep the selection, so the frame stays on the last touched
                // sticker.
                return selected != null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            canvas.drawBitmap(sticker.bitmap, null, sticker.rect, bitmapPaint);
        }
        // The frame needs all three conditions; setFrameVisible(false, ...) hides it even while
        // editable.
        if (frameVisible && editable && selected != null) {
            canvas.drawRect(selected.rect, framePaint);
        }
    }
}
