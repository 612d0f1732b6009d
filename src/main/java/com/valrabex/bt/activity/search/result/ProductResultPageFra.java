/*
 * Product tab of search results: a two-column grid adapter and a sort TabBarView docked at the
 * bottom of the decor view. The selected sort index drives both the search request and the page
 * state the base stores and restores. Clicking an item's like view toggles the like through
 * ProductActionManager. This fragment listens to that manager from onActivityCreated until
 * onDestroy, and the outcome comes back through onLikeChanged to update the grid. A global layout
 * listener hides the bar while the soft keyboard is up and restores it afterwards.
 */
package com.valrabex.bt.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.product.ProductDoubleColumnAdapter;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.search.SearchProduct;
import com.valrabex.bt.h.folder.BatchMoveRequest;
import com.valrabex.bt.h.folder.LikeItem;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.h.folder.ProductMoveListener;
import com.valrabex.bt.h.folder.ProductMoveRequest;
import com.valrabex.bt.popup.OnTabSelectListener;
import com.valrabex.bt.popup.TabBarView;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class ProductResultPageFra extends BaseResultPageFra<List<SearchProduct>> implements
        ViewTreeObserver.OnGlobalLayoutListener, ProductMoveListener, OnTabSelectListener
{
    private ProductDoubleColumnAdapter<SearchProduct> productAdapter;
    private TabBarView sortBar;
    private boolean sortBarWasShown;

    public static ProductResultPageFra newInstance(Context context, String searchKey, int position)
    {
        Bundle args = new Bundle();
        args.putString("searchKey", searchKey);
        args.putInt("position", position);
        return (ProductResultPageFra) Fragment.instantiate(context,
                ProductResultPageFra.class.getName(), args);
    }

    @Override
    protected ExAdapter createAdapter()
    {
        // Half of the 10 dp gap goes above the first row and half below the last. At 3x density
        // that is 30 px, giving 15 px each. This needs the list view to exist already when
        // initViews runs.
        int spacer = DensityUtil.dpToPx(10.0F);
        getListView().addHeaderView(ViewUtil.createSpacer(getActivity(), spacer / 2));
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), spacer / 2));
        productAdapter = new ProductDoubleColumnAdapter<>(spacer);
        productAdapter.setOnItemClickListener(this);
        return productAdapter;
    }

    @Override
    public void onScrollUp()
    {
        // The base hook is empty; the call only keeps the chain intact.
        super.onScrollUp();
        sortBar.show();
    }

    @Override
    public void onScrollDown()
    {
        sortBar.hide();
    }

    @Override
    public int getHeaderOffset()
    {
        return sortBar.getSelectedIndex();
    }

    @Override
    public boolean isTabBarActive()
    {
        return sortBar.isActive();
    }

    @Override
    public void onLoadStateChanged(int tabSequence, boolean suspend)
    {
        if (!suspend) {
            sortBar.suspendTabBar();
        }
        sortBar.select(tabSequence);
    }

    @Override
    public void onItemClick(int position, View v)
    {
        // A null item is ignored.
        SearchProduct product = productAdapter.getItem(position);
        if (product != null) {
            // The like view toggles the like in place. Any other click opens a detail screen, a
            // separate one for brand products, and then sends a click report.
            if (v.getId() == ViewIds.likeView) {
                likeProduct(product);
            } else {
                if (product.isBrandProduct()) {
                    BrandProductDetailAct.startWithTrace(getActivity(), product.getId(), product.getTrace_id());
                } else {
                    ProductInfoAct.start(getActivity(), product.getId(), product.getTrace_id());
                }
                reportClick("2", product.getId(), "2");
            }
        }
    }

    @Override
    protected void initData()
    {
        super.initData();
        getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The adapter is set after the header spacer from createAdapter and the base footer spacer
        // are already attached.
        getListView().setAdapter(productAdapter);
        // Built with the plain constructor, unlike the post tab's.
        sortBar = new TabBarView(getActivity());
        sortBar.setListener(this);
        getDecorView().addView(sortBar.getContentView(),
                LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.WRAP_CONTENT,
                        Gravity.BOTTOM));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Registered after super so like events reach a fragment whose list is ready; onDestroy
        // removes it.
        ProductActionManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ProductActionManager.getInstance().removeListener(this);
    }

    /**
     * Move events do not affect search results, so these callbacks are empty.
     */
    @Override
    public void onBatchMove(BatchMoveRequest request)
    {

    }

    @Override
    public void onProductMove(ProductMoveRequest request)
    {

    }

    @Override
    public void onLikeChanged(LikeItem likeItem)
    {
        // Skipped while finishing; otherwise the adapter applies the new like state to its items.
        if (!isFinishing() && likeItem != null) {
            productAdapter.updateLike(likeItem);
        }
    }

    @Override
    public void onTabSelected(int tabSequence)
    {
        refresh();
        getListView().setSelection(0);
        trackSequenceClick(tabSequence);
    }

    @Override
    protected CacheEntry createRequest(int pageNum, int pageSize)
    {
        return new CacheEntry(
                ProductApi.searchProductsByKeyword(getSearchKey(), sortBar.getSelectedIndex(), pageNum, pageSize),
                SearchProduct.class);
    }

    /**
     * Ignores params and builds the request for the start page with the current key and sort
     * index, so a cached lookup matches the first page request.
     */
    @Override
    protected CacheEntry readCache(Object... params)
    {
        return createRequest(getStartPage(), getPageSize());
    }


    /**
     * The event is tracked before any check. A user who is not logged in goes to Login; with no
     * network a toast is shown; otherwise the like is toggled and the result arrives through
     * onLikeChanged.
     */
    private void likeProduct(final Product product)
    {
        trackEvent("CLICK_SERACHRESULT_SUBJECT_LILE");
        if (!BtApp.getUserManager().getUser().isLogin()) {
            Login.start(getActivity());
        } else {
            if (DeviceUtil.isNetworkUnavailable()) {
                showToast(StringRes.network_none_tip);
            } else {
                ProductActionManager.getInstance().toggleLike(product, product.getTrace_id());
            }
        }
    }

    private void trackSequenceClick(int seq)
    {
        switch (seq) {
            case 0:
                trackEvent("CLICK_SERACHRESULT_SUBJECT_SEQUENCE_DEFAULT");
                break;
            case 1:
                trackEvent("CLICK_SERACHRESULT_SUBJECT_SEQUENCE_LIKE");
                break;
            case 2:
                trackEvent("CLICK_SERACHRESULT_SUBJECT_SEQUENCE_NEW");
                break;
            // Indexes 3 and 4 report the same price event.
            case 3:
            case 4:
                trackEvent("CLICK_SERACHRESULT_SUBJECT_SEQUENCE_PRICE");
                break;
        }
    }

    @Override
    public void onGlobalLayout()
    {
        // A large gap between root and decor height means the soft keyboard is showing
        int diffHeight = getDecorView().getRootView().getHeight() - getDecorView().getHeight();
        // Same keyboard test as the post tab: a height gap over 120 dp means the keyboard is
        // shown.
        if (diffHeight > DensityUtil.dpToPx(120.0F)) {
            if (sortBar.isActive()) {
                sortBarWasShown = true;
            }
            sortBar.suspendTabBar();
        } else {
            if (sortBarWasShown) {
                sortBar.show();
            }
            // Cleared once the keyboard is gone, so later layouts do not reshow a bar that was not
            // active when the keyboard opened.
            sortBarWasShown = false;
        }
    }

}
