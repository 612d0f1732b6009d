/*
 * Tells a GridLayoutManager that headers and footers fill a whole row while each inner item takes
 * one column; with a span count of 3, a header takes 3 and an item takes 1.
 */
package com.valrabex.bt.view.recycle;

import android.support.v7.widget.GridLayoutManager;

class WrapSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{

    final WrapAdapter wrapAdapter;
    final GridLayoutManager layoutManager;

    WrapSpanSizeLookup(WrapAdapter wrapAdapter, GridLayoutManager layoutManager){
        this.wrapAdapter = wrapAdapter;
        this.layoutManager = layoutManager;
    }

    @Override public int getSpanSize(int position) {
        return (wrapAdapter.isBeforeInner(position)
                || wrapAdapter.isAfterInner(position)) // for header and footer.
                ? layoutManager.getSpanCount()
                : 1; // for the content.
    }
}
