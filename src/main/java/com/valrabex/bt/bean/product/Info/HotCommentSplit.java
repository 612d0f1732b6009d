package com.valrabex.bt.bean.product.Info;

/**
 * Divider row between the hot comments and the others; shown as an empty row.
 */
public class HotCommentSplit implements BaseProductType {

    @Override
    public int getType() {
        // Fixed type 7; the adapter draws this row with no content.
        return 7;
    }
}
