package com.valrabex.bt.bean.product.Info;

/**
 * A row of the product info page. ProductInfoPageAdapter2 picks the holder by the type:
 * 1 Products, 2 ItemTitle, 3 Topics, 4 Commodity, 5 CommentItem, 6 MoreComment,
 * 7 HotCommentSplit (empty row).
 */
public interface BaseProductType {

    /**
     * Must return one of the listed numbers; each class returns a fixed one.
     */
    int getType();
}
