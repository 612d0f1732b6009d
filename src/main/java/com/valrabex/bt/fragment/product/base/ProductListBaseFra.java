/*
 * Base for product list fragments that keep like state in step with ProductActionManager. The
 * fragment registers as a listener once the activity is created, after initListView, and
 * unregisters in onDestroy; like changes go to the product adapter, while move and batch move
 * events do nothing here. getListAdapter returns getProductAdapter, which reads the base class's
 * adapter, so subclasses narrow the adapter type by overriding getProductAdapter.
 */
package com.valrabex.bt.fragment.product.base;

import android.os.Bundle;

import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.product.list.BaseProductAdapter;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.h.folder.BatchMoveRequest;
import com.valrabex.bt.h.folder.LikeItem;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.h.folder.ProductMoveListener;
import com.valrabex.bt.h.folder.ProductMoveRequest;

/** @Commodity -> 基类Fra */
public abstract class ProductListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements ProductMoveListener
{

    /*---------------------------------- init ----------------------------------*/

    /* 1初始化变量 */

    public BaseProductAdapter<? extends Product> getProductAdapter()
    {
        // Calls the base class's getListAdapter directly; calling this class's override would call
        // back here and recurse without end.
        return (BaseProductAdapter<? extends Product>) super.getListAdapter();
    }

    @Override
    public void onProductMove(ProductMoveRequest productMoveRequest)
    {
    }

    @Override
    public void onBatchMove(BatchMoveRequest batchMoveRequest)
    {
    }

    @Override
    public void onLikeChanged(LikeItem likeItem)
    {
        // A late event after finishing, or a null item, is dropped so the adapter is not touched.
        if (isFinishing() || likeItem == null) return;

        getProductAdapter().updateLike(likeItem);
    }

    /*---------------------------------- 生命周期 ----------------------------------*/

    @Override
    public void onActivityCreated(Bundle save)
    {
        super.onActivityCreated(save);
        initListView();
        // Undone in onDestroy, so the manager does not keep a reference to a destroyed fragment.
        ProductActionManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ProductActionManager.getInstance().removeListener(this);
    }

    @Override
    public ExAdapter getListAdapter()
    {
        return getProductAdapter();
    }
}
