/*
 * Receives the like, single move and batch move events sent by ProductActionManager.
 */
package com.valrabex.bt.h.folder;

/**
 * 商品移动监听。
 */
public interface ProductMoveListener {

    void onBatchMove(BatchMoveRequest request);

    void onLikeChanged(LikeItem item);

    void onProductMove(ProductMoveRequest productMoveRequest);
}
