/*
 * Shows a paged product list for one category, sorted by the option chosen in a floating tab bar
 * at the bottom of the screen. A new category from setCategory or a new sort from onTabSelected
 * cancels any running task and calls refresh, which reaches createRequest and buildRequest to pick
 * the API call from the category level and sort. The filterSelected flag ties the floating bar to
 * loading: after a category change the bar hides while loading and reappears with content, and
 * otherwise scroll direction hides or shows it.
 */
package com.valrabex.bt.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.LayoutParamsUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.product.ProductCategory;
import com.valrabex.bt.fragment.product.base.ProductListDcBaseFra;
import com.valrabex.bt.helper.EndlessScrollListener;
import com.valrabex.bt.popup.OnTabSelectListener;
import com.valrabex.bt.popup.TabBarView;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class ProductCategoryDetailProductListFra extends ProductListDcBaseFra<List<Product>> implements AbsListView.OnScrollListener, OnTabSelectListener {

    /**
     * Sort choice from the floating tab bar; 0 is the default order, 1 to 4 pick other requests in
     * buildRequest, and any other value takes the default branch.
     */
    private int sequenceType = 0;
    private EndlessScrollListener listScroller;
    private ProductCategory category;
    /**
     * True after a category change and false after a sort change; showContent and showLoadingView
     * move the floating bar only while it is true.
     */
    private boolean filterSelected;
    /**
     * First visible position seen by the previous onScroll call, used to tell scroll direction.
     */
    private int lastScrollFirst;
    private TabBarView floatingHelper;

    /**
     * A null category queries with an empty id through subclassProductsSort1 whatever the
     * sequence; a second-level category uses the subclass calls and any other category the class
     * calls. For example, sequence 3 on a second-level category calls subclassProductsByFlag with
     * true, and sequence 4 the same with false.
     */
    private RequestParams buildRequest(ProductCategory category, int sequence, int page, int pageSize) {
        RequestParams parms = null;
        if (category == null) {
            parms = ProductApi.subclassProductsSort1("", page, pageSize);
        } else if (category.isSecondCategory()) {
            switch (sequence) {
                case 1:
                    parms = ProductApi.subclassProductsSort1(category.getId(), page, pageSize);
                    break;
                case 2:
                    parms = ProductApi.subclassProductsSort2(category.getId(), page, pageSize);
                    break;
                case 3:
                    parms = ProductApi.subclassProductsByFlag(category.getId(), true, page, pageSize);
                    break;
                case 4:
                    parms = ProductApi.subclassProductsByFlag(category.getId(), false, page, pageSize);
                    break;
                default:
                    parms = ProductApi.subclassProducts(category.getId(), page, pageSize);
                    break;
            }
        } else {
            switch (sequence) {
                case 1:
                    parms = ProductApi.classProductsSort1(category.getId(), page, pageSize);
                    break;
                case 2:
                    parms = ProductApi.classProductsSort2(category.getId(), page, pageSize);
                    break;
                case 3:
                    parms = ProductApi.classProductsByFlag(category.getId(), true, page, pageSize);
                    break;
                case 4:
                    parms = ProductApi.classProductsByFlag(category.getId(), false, page, pageSize);
                    break;
                default:
                    parms = ProductApi.classProductsSort0(category.getId(), page, pageSize);
                    break;
            }
        }
        return parms;
    }

    public static ProductCategoryDetailProductListFra newInstance(Context context) {
        return (ProductCategoryDetailProductListFra) Fragment.instantiate(context, ProductCategoryDetailProductListFra.class.getName());
    }

    /**
     * Sequences 3 and 4 share one price event; any other value logs nothing.
     */
    private void trackSequenceClick(int selection) {
        switch (selection) {
            case 0:
                trackEvent("CLICK_FILTERRESULT_SEQUENCE_DEFAULT");
                break;
            case 1:
                trackEvent("CLICK_FILTERRESULT_SEQUENCE_LIKE");
                break;
            case 2:
                trackEvent("CLICK_FILTERRESULT_SEQUENCE_NEW");
                break;
            case 3:
            case 4:
                trackEvent("CLICK_FILTERRESULT_SEQUENCE_PRICE");
                break;
        }
    }

    @Override
    public void onItemClick(int position, View v) {
        super.onItemClick(position, v);
        //点赞
        if (category != null && v.getId() == ViewIds.likeView) {
            trackEvent("CLICK_FILTERRESULT_LIKE", category.getName());
        }
    }

    public void setCategory(ProductCategory category) {
        this.category = category;
        filterSelected = true;
        // Before the list view exists only the category and flag are stored, and the later refresh
        // in onActivityCreated builds its request from them.
        if (getListView() != null) {
            // A running load is cancelled first so only the request for the new category remains
            // running.
            if (isTaskRunning()) {
                cancelTask();
            }
            refresh();
        }
    }

    @Override
    protected boolean isValidData(List<Product> data) {
        boolean result = super.isValidData(data);
        // On a valid result the list scrolls back to position 0 and the endless scroller's
        // auto-load state is reset.
        if (result) {
            getListView().setSelectionFromTop(0, 0);
            listScroller.resetAutoLoad();
        }
        return result;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize) {
        // The request always reads the current category and sequenceType fields, so changing them
        // before refresh changes what is fetched.
        RequestParams parms = buildRequest(category, sequenceType, page, pageSize);
        return new CacheEntry(parms, Product.class);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        super.initData();
        onProgress(20);
        setEmptyTextResource(StringRes.productListEmpty);
        setLoadingPadding(DrawableIds.productListLoadingPadding);
        // listScroller must exist before any result reaches isValidData, which calls resetAutoLoad
        // on it.
        listScroller = new EndlessScrollListener(getListView(), this);
        floatingHelper = new TabBarView(getActivity());
        floatingHelper.setListener(this);
        floatingHelper.suspendTabBar();
        // The floating bar is added to the decor view, full width and pinned to the bottom, so it
        // overlays the list rather than scrolling with it.
        getDecorView().addView(floatingHelper.getContentView(), LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void onTabSelected(int selection) {
        sequenceType = selection;
        // Changing the sort clears filterSelected, so from then on only scrolling shows or hides
        // the floating bar.
        filterSelected = false;
        if (isTaskRunning()) {
            cancelTask();
        }
        refresh();
        trackSequenceClick(selection);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Calls with no change in first visible position are ignored. For example, moving from 10
        // to 7 shows the bar if no load is running and the adapter has items, while moving from 7
        // to 10 hides it.
        if (lastScrollFirst == firstVisibleItem) {
            return;
        }
        if (lastScrollFirst > firstVisibleItem) {
            if (!isTaskRunning() && !getDcProductAdapter().isEmpty()) {
                floatingHelper.show();
            }
        } else {
            floatingHelper.hide();
        }
        lastScrollFirst = firstVisibleItem;
    }

    @Override
    protected void showContent() {
        super.showContent();
        // After a category change the bar comes back with the new content.
        if (filterSelected) {
            floatingHelper.show();
        }
    }

    @Override
    protected void showLoadingView() {
        super.showLoadingView();
        if (filterSelected) {
            floatingHelper.hide();
        }
    }

}
