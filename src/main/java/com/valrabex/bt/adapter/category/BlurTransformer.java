/*
 * Passes each loaded bitmap through ImageUtils.blurBitmap with 10.0F before it is shown, using the
 * context of the holder's container. A null bitmap stays null. CategoryViewHolder installs this
 * listener on its image view.
 */
package com.valrabex.bt.adapter.category;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.AsyncImageListener;
import com.valrabex.bt.helper.ImageUtils;

class BlurTransformer extends AsyncImageListener {
    final CategoryViewHolder holder;

    BlurTransformer(CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public Bitmap processBitmap(String s, Bitmap bitmap) {
        return bitmap != null ? ImageUtils.blurBitmap(holder.container.getContext(),bitmap,10.0F) : null;
    }
}
