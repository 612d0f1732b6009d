/*
 * Base for two-column product list fragments. initData adds header and footer spacers of half the
 * spacing and attaches a ProductDoubleColumnAdapter with this fragment as click listener, and
 * every adapter getter returns that adapter cast to the double-column type. A tap on the like view
 * toggles the like through ProductActionManager once login and network are checked; any other tap
 * opens brand product detail or product info, chosen by the product's brand flag.
 */
package com.valrabex.bt.fragment.product.base;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.product.ProductDoubleColumnAdapter;
import com.valrabex.bt.adapter.product.list.BaseProductAdapter;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.h.folder.ProductActionManager;

/** @基类Fra: 双列ListView通用Fra */
public abstract class ProductListDcBaseFra<T> extends ProductListBaseFra<T> implements AdapterDataObserver
{

    /*---------------------------------- init ----------------------------------*/

    /* 1初始化变量 */
    @Override
    public BaseProductAdapter getProductAdapter()
    {
        // Overrides the parent getter so the parent's like handling also goes through the
        // double-column cast.
        return getDcProductAdapter();
    }

    public ProductDoubleColumnAdapter<? extends Product> getDcProductAdapter()
    {
        // Reaches ProductListBaseFra.getProductAdapter, which reads the base class's list adapter;
        // calling this class's own getProductAdapter here would loop back.
        return (ProductDoubleColumnAdapter<? extends Product>) super.getProductAdapter();
    }

    /*---------------------------------- listener ----------------------------------*/
    /* 2.设置监听 */

    // 双列布局,点击处理
    @Override
    public void onItemClick(int position, View view)
    {
        Product product = getDcProductAdapter().getItem(position);
        // A null item makes the tap do nothing.
        if (product == null) return;
        // Only the like view toggles the like; a tap anywhere else on the cell opens the product.
        if (view.getId() == ViewIds.likeView)
        {
            handleProductAction(product);
        }
        else
        {
            if (product.isBrandProduct())
            {
                BrandProductDetailAct.startWithTrace(getActivity(), product.getId(), product.getTrace_id());
            }
            else
            {
                ProductInfoAct.start(getActivity(), product.getId(), product.getTrace_id());
            }
        }
    }

    private void handleProductAction(Product product)
    {
        // A guest is sent to login and no like request is made.
        if (!BtApp.getUserManager().getUser().isLogin())
        {
            Login.start(getActivity());
            return;
        }
        // Without a network connection only a toast is shown and the like is left as it was.
        if (DeviceUtil.isNetworkUnavailable())
        {
            showToast(StringRes.networkUnavailable);
            return;
        }
        ProductActionManager.getInstance().toggleLike(product, product.getTrace_id());
    }

    /*---------------------------------- data ----------------------------------*/
    /* 3.处理业务 */
    @Override
    protected void initData()
    {
        // 10dp in pixels; header and footer each get half and the adapter gets the full value, so
        // if 10dp is 25px each spacer is 12px by integer division.
        int horizontalSpacing = DensityUtil.dpToPx(10.0F);
        getListView().addHeaderView(ViewUtil.createSpacer(getActivity(), horizontalSpacing / 2));
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), horizontalSpacing / 2));

        ProductDoubleColumnAdapter productAdapter = new ProductDoubleColumnAdapter(horizontalSpacing);
        productAdapter.setOnItemClickListener(this);

        getListView().setAdapter(productAdapter);
    }

    @Override
    public ExAdapter getListAdapter()
    {
        return getDcProductAdapter();
    }
}
