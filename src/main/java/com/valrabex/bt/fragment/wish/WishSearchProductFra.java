/*
 * Searches the user's liked products within one wish folder by keyword, shows the matches in a
 * list and opens a product's detail page on tap. The box id comes from the "boxId" argument. The
 * keyword comes from the search bar view added to the decor view: its onSearch stores the keyword
 * and reloads, and its onClear empties the results. Unlike the other fragments here,
 * onActivityCreated does not call refresh, so in this class a request is started only from
 * onSearch.
 */
package com.valrabex.bt.fragment.wish;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.adapter.grid.PersonalLikeAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * 心愿单 搜索
 */
public class WishSearchProductFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>>
  implements AdapterDataObserver, SearchListener {

    /**
     * Search bar view, despite its name; it reports onSearch and onClear back to this fragment.
     */
    private SearchBarView productAdapter;

    private PersonalLikeAdapter searchAdapter;

    private SoftInputHelper loadingHelper;

    private String boxId, keyword;

    @Override
    public void onSearch(String keyword) {
        // The keyword must be stored before refresh, because createRequest reads it for every
        // page.
        this.keyword = keyword;
        refresh();
        loadingHelper.hideSoftInput(getListView());
    }

    @Override
    public void onClear() {
        // Clears only the shown results; keyword keeps its last value.
        searchAdapter.clearData();
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, View view) {
        PersonalLikeProduct product = searchAdapter.getItem(position);
        if (product == null) {
            return;
        }
        if (product.isBrandProduct()) {
            BrandProductDetailAct.start(getActivity(), product.getProduct_id());
        } else {
            ProductInfoAct.start(getActivity(), product.getProduct_id(), product.getTrace_id());
        }
    }

    @Override
    protected void initViews() {
        boxId = getString2("boxId");
        loadingHelper = new SoftInputHelper(getActivity());
        searchAdapter = new PersonalLikeAdapter();
        searchAdapter.setOnItemClickListener(this);
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize) {
        // Every page repeats the same keyword and box id, so paging stays within one search.
        return new CacheEntry(UserApi.searchUserCenter(keyword, boxId, page, pageSize), PersonalLikeProduct.class);
    }

    @Override
    protected void initListeners() {
        addBackButton();
        productAdapter = new SearchBarView(getActivity());
        productAdapter.setListener(this);
        getDecorView().addView(productAdapter.getContentView());
    }

    @Override
    protected void initData() {
        setLoadingPadding(DrawableIds.wishSearchImage);
        setEmptyTextResource(StringRes.wishSearchEmptyText);
        // Pull-to-refresh is off, so new results come only from a search.
        setPullRefresh(false);
        getListView().setAdapter(searchAdapter);
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(10.0f)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
    }
}
