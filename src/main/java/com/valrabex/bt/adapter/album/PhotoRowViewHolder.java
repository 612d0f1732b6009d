/*
 * Binds one grid row of four PhotoCell slots. initConvertView sets the row's bottom padding,
 * splits the spacing into margins between neighbouring cells and creates the cells once.
 * invalidateConvertView maps the row position to four consecutive photo indexes and lets each cell
 * bind itself.
 */
package com.valrabex.bt.adapter.album;

import android.view.View;
import android.widget.LinearLayout.LayoutParams;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * 显示图片
 */
final class PhotoRowViewHolder extends ExViewHolderBase {

    final PhotoItemAdapter adapter;

    PhotoRowViewHolder(PhotoItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.photoRowItem;
    }

    private PhotoCell cell0;
    private PhotoCell cell1;
    private PhotoCell cell2;
    private PhotoCell cell3;

    @Override
    public void initConvertView(View v) {
        v.setPadding(0, 0, 0, adapter.spacing);
        // Each inner edge gets half the spacing, so two neighbours are separated by two halves. An
        // odd spacing loses one pixel to integer division: 5 gives halves of 2 and a gap of 4. The
        // outer edges of the first and last cells get no margin here.
        int halfSpacing = adapter.spacing/2;
        // cell 0
        View view0 = v.findViewById(ViewIds.photoCell0);
        LayoutParams lp = (LayoutParams) view0.getLayoutParams();
        lp.rightMargin = halfSpacing;
        cell0 = new PhotoCell(adapter, view0);
        // cell 1
        View view1 = v.findViewById(ViewIds.photoCell1);
        lp = (LayoutParams) view1.getLayoutParams();
        lp.leftMargin = halfSpacing;
        lp.rightMargin = halfSpacing;
        cell1 = new PhotoCell(adapter, view1);
        // cell 2
        View view2 = v.findViewById(ViewIds.photoCell2);
        lp = (LayoutParams) view2.getLayoutParams();
        lp.leftMargin = halfSpacing;
        lp.rightMargin = halfSpacing;
        cell2 = new PhotoCell(adapter, view2);
        // cell 3
        View view3 = v.findViewById(ViewIds.photoCell3);
        ((LayoutParams)view3.getLayoutParams()).leftMargin = halfSpacing;
        cell3 = new PhotoCell(adapter, view3);
    }

    @Override
    public void invalidateConvertView() {
        // Row 2 binds photos 8 to 11. PhotoCell.bind hides any index beyond the photo count.
        cell0.bind(position*4);
        cell1.bind(position*4+1);
        cell2.bind(position*4+2);
        cell3.bind(position*4+3);
    }
}
