/*
 * Shows an image in a PhotoClipView whose height is the crop size, lets the user rotate it, and
 * returns the clipped area as a bitmap. The views are bound in onInitView, loadImage decodes a
 * file into the clip view, ClipClickListener calls rotateClip, and onDestroy recycles the view's
 * image. loadImage and rotateClip each recycle the bitmap they replace.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.util.BitmapUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.photoview.PhotoClipView;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.theme.ThemeManager;

public class ArticleCoverClipWidget extends ExViewWidget {

    private PhotoClipView clipView;
    private ImageView rotateButton;
    private int cropSize;

    public ArticleCoverClipWidget(Activity activity, View view, int cropSize) {
        super(activity, view, cropSize);
    }

    @Override protected void onInitView(View view, Object... args) {
        // The crop size arrives as the first init argument, which is the value the constructor
        // passes to super.
        cropSize = (int) args[0];
        bindViews(view, cropSize);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        ViewUtil.recycleImage(clipView);
    }

    private void bindViews(View view, int cropSize) {
        clipView = (PhotoClipView) view.findViewById(ViewIds.pcvCover);
        // The clip view's height is the crop size, which also bounds the decoded image in
        // loadImage.
        clipView.getLayoutParams().height = cropSize;
        clipView.setClipRatio(0.55f);
        clipView.setShowClipBorder(true);
        // The mask colour depends on what ThemeManager's initIfNeeded returns.
        clipView.setMaskColor(ThemeManager.getInstance().initIfNeeded() ? 0x7f000000 : 0x7fffffff);

        rotateButton = (ImageView) view.findViewById(ViewIds.ivRotate);
        rotateButton.setOnClickListener(new ClipClickListener(this));
    }

    public void loadImage(String imagePath) {
        // The old bitmap is detached before it is recycled, so the view never draws a recycled
        // bitmap.
        Bitmap oldBitmap = ViewUtil.getBitmap2(clipView);
        clipView.setImageDrawable(null);
        BitmapUtil.recycle(oldBitmap);

        Bitmap bitmap = BitmapUtil.decodeFile(imagePath, cropSize, cropSize);
        // A failed decode leaves the view empty.
        if (bitmap != null) {
            clipView.setImageDrawable(new BitmapDrawable(bitmap));
        }
    }

    final void rotateClip() {
        // Any error, including running out of memory in createBitmap, is swallowed and leaves the
        // current image in place.
        try {
            Bitmap oldBitmap = ViewUtil.getBitmap2(clipView);
            Matrix matrix = new Matrix();
            // A negative angle turns the image a quarter turn counterclockwise.
            matrix.postRotate(-90);
            Bitmap bitmap = null;
            if (oldBitmap != null) {
                bitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);
            }
            // The old bitmap is recycled only after the rotated one is shown.
            if (bitmap != null) {
                clipView.setImageDrawable(new BitmapDrawable(bitmap));
                BitmapUtil.recycle(oldBitmap);
            }
        } catch (Throwable e) {
        }
    }

    public Bitmap getPreviewBitmap(int outputSize) {
        return clipView.getClipBitmap(outputSize);
    }
}
