/*
 * Keeps the image matrix so that the photo always covers a frame that spans the view's width and
 * is centred vertically. fitImage rebuilds the matrix whenever the drawable, the view size or
 * clipRatio changes. Drags and pinches then edit the same matrix, and keepCovered and the zoom
 * floor in onScale pull it back over the frame. onDraw paints the mask around the frame over the
 * photo, and getClipBitmap maps the frame back through the inverted matrix to bitmap pixels.
 */
package com.rentalor.view.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a photo under a clip frame as wide as the view and clipRatio times as high; the photo can
 * be dragged and pinch-zoomed but always covers the frame. Outside the frame a mask colour dims
 * it. getClipBitmap cuts out what the frame shows.
 */
public class PhotoClipView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * The one transform for the photo: fitImage resets it, gestures add to it, and getClipBitmap
     * inverts it.
     */
    private final Matrix matrix = new Matrix();

    /**
     * In view coordinates; recomputed by updateClipRect on each fitImage.
     */
    private final RectF clipRect = new RectF();

    private final Paint maskPaint = new Paint();

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path maskPath = new Path();

    private final ScaleGestureDetector scaleDetector;

    private float clipRatio = 1f;

    private boolean showClipBorder;

    private boolean zoomable = true;

    private float lastX;

    private float lastY;

    /**
     * The pointer count of the last event; a change resets lastX and lastY so adding or lifting a
     * finger does not make the photo jump.
     */
    private int lastPointerCount;

    public PhotoClipView(Context context) {
        this(context, null);
    }

    public PhotoClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is what lets setImageMatrix place the photo.
        super.setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x7f000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    /** The clip frame's height as a part of its width. */
    public void setClipRatio(float clipRatio) {
        this.clipRatio = clipRatio;
        // Changing the ratio refits the photo, which drops any zoom or drag.
        fitImage();
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    public void setShowClipBorder(boolean showClipBorder) {
        this.showClipBorder = showClipBorder;
        invalidate();
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor may set a drawable before this class's fields exist;
        // onSizeChanged fits the photo later in that case.
        if (clipRect != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void updateClipRect() {
        float width = getWidth();
        // E.g. a 1080x1920 view with ratio 0.75 gets a 1080x810 frame from y 555 to 1365; a ratio
        // that makes the frame taller than the view gives a negative top.
        float height = width * clipRatio;
        float top = (getHeight() - height) / 2;
        clipRect.set(0, top, width, top + height);
    }

    /** Scales the photo to cover the clip frame and centres it there. */
    private void fitImage() {
        updateClipRect();
        Drawable d = getDrawable();
        // Without a drawable, a laid-out view or a positive intrinsic size there is nothing to
        // fit, though the frame is still updated.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The larger ratio makes both sides cover the frame: a 2000x1000 photo in a 1080x810 frame
        // gets max(0.54, 0.81) = 0.81, i.e. 1620x810, and is moved to -270,555 so that its centre
        // meets the frame's centre at 540,960.
        float scale = Math.max(clipRect.width() / d.getIntrinsicWidth(), clipRect.height() / d.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(clipRect.centerX() - d.getIntrinsicWidth() * scale / 2,
                clipRect.centerY() - d.getIntrinsicHeight() * scale / 2);
        setImageMatrix(matrix);
    }

    /**
     * The drawable's bounds in view coordinates; callers must have a drawable.
     */
    private RectF imageRect() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** Moves the photo back so that it covers the clip frame. */
    private void keepCovered() {
        RectF rect = imageRect();
        float dx = 0;
        float dy = 0;
        // Each axis is corrected on one side only: a left edge at 10 over a frame edge at 0 gives
        // dx = -10.
        if (rect.left > clipRect.left) {
            dx = clipRect.left - rect.left;
        } else if (rect.right < clipRect.right) {
            dx = clipRect.right - rect.right;
        }
        if (rect.top > clipRect.top) {
            dy = clipRect.top - rect.top;
        } else if (rect.bottom < clipRect.bottom) {
            dy = clipRect.bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without zoom or a photo, the view handles touches like a plain ImageView.
        if (!zoomable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event first, so its onScale and the drag below both act on
        // the same event.
        scaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        // The drag follows the centroid of all pointers, so two fingers pan while they pinch.
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                keepCovered();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the count makes the next gesture start from its own first point.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // All events are consumed, so the view keeps receiving the whole gesture.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        RectF rect = imageRect();
        float factor = detector.getScaleFactor();
        // Zooming out stops where the photo would no longer cover the frame.
        float minFactor = Math.max(clipRect.width() / rect.width(), clipRect.height() / rect.height());
        // E.g. a 1620x810 photo over a 1080x810 frame gives minFactor max(0.67, 1) = 1, so the
        // photo cannot shrink further; zooming in has no limit.
        factor = Math.max(factor, minFactor);
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepCovered();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The photo is drawn first so that the mask lies on top of it.
        super.onDraw(canvas);
        maskPath.reset();
        // EVEN_ODD turns the inner frame into a hole, so only the area outside the frame is
        // masked.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(clipRect, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        if (showClipBorder) {
            canvas.drawRect(clipRect, borderPaint);
        }
    }

    /**
     * The part of the photo inside the clip frame, scaled down so that its larger side is at most
     * maxSize; null without a bitmap photo.
     */
    public Bitmap getClipBitmap(int maxSize) {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) d).getBitmap();
        // The inverse maps the frame from view to drawable coordinates: with scale 0.81 and offset
        // -270,555, the 1080x810 frame becomes about 333,0 to 1667,1000.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF src = new RectF(clipRect);
        inverse.mapRect(src);
        // The drawable's intrinsic size may differ from the bitmap's by density.
        float sx = (float) source.getWidth() / d.getIntrinsicWidth();
        float sy = (float) source.getHeight() / d.getIntrinsicHeight();
        // Clamping keeps the rectangle inside the bitmap; an empty result returns null.
        int left = Math.max(0, Math.round(src.left * sx));
        int top = Math.max(0, Math.round(src.top * sy));
        int width = Math.min(source.getWidth() - left, Math.round(src.width() * sx));
        int height = Math.min(source.getHeight() - top, Math.round(src.height() * sy));
        if (width <= 0 || height <= 0) {
            return null;
        }
        // The crop is only ever shrunk: with maxSize 800, a 1333x1000 crop scales by 0.6 to about
        // 800x600, and a crop already under maxSize keeps its size.
        float scale = Math.min(1f, (float) maxSize / Math.max(width, height));
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale);
        return Bitmap.createBitmap(source, left, top, width, height, scaleMatrix, true);
    }
}
