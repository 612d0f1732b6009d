package com.valrabex.bt.bean.product.Info;

/**
 * Footer row of the comment block: whether more comments can be loaded.
 */
public class MoreComment implements BaseProductType {

    private boolean hasMoreComment;

    /**
     * False until set; the row keeps type 6 whatever the flag.
     */
    public boolean isHasMoreComment() {
        return hasMoreComment;
    }

    public void setHasMoreComment(boolean hasMoreComment) {
        this.hasMoreComment = hasMoreComment;
    }

    @Override
    public int getType() {
        return 6;
    }
}
