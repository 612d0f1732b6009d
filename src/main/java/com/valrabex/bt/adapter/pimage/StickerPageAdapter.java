/*
 * Shows stickers as rows built by StickerRow. getCount turns ExAdapter's item count into rows of
 * four, rounding up. columns and halfSize (rows / 2) are stored package-visible; getCount uses
 * neither and divides by a fixed 4.
 */
package com.valrabex.bt.adapter.pimage;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.bean.publish.pimage.StickerInfo;

public class StickerPageAdapter extends ExAdapter<StickerInfo>
{
    // Constructors
    public StickerPageAdapter(int cols, int rows)
    {
        columns = cols;
        halfSize = rows / 2;
    }

    // Fields
    int columns;
    int halfSize;

    // Overrides
    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        return new StickerRow(this, position);
    }

    @Override
    public int getCount()
    {
        // 每行 4 个，向上取整
        int count = super.getCount();
        if (count <= 0)
            return 0;
        else
            return (count + 4 - 1) / 4;
    }
}
