/*
 * Fragment that pages through the wish entries for one product, taken from the "productId"
 * argument, and shows them in a two-column adapter with a header and footer view.
 * onActivityCreated shows the list and starts the first refresh, after which the base class calls
 * createRequest for each page, and pages after the start page send the last loaded wish's box id
 * as a cursor. Taps are routed by view id to a follow toggle, the owner's profile or the wish
 * detail. Follow changes reported back through onWishFollowChanged update every loaded row with
 * the same box id.
 */
package com.valrabex.Better.act.wish;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.Better.R;
import com.valrabex.Better.ui.HasTitleBar;
import com.valrabex.Better.act.personal.OtherPersonalAct;
import com.valrabex.Better.bean.wish.Wish;
import com.valrabex.Better.api.HomeApi;
import com.valrabex.Better.helper.event.ProductEventBus;

import java.util.List;

public class WishListTwoColFra extends WishListBaseFra<List<Wish>> implements AdapterDataObserver, HasTitleBar {

    /**
     * Calling super here rather than this class's own getWishListAdapter avoids endless recursion,
     * since that override delegates back to this method.
     */
    protected com.valrabex.Better.adapter.wish.WishTwoColAdapter getWishAdapter() {
        return (com.valrabex.Better.adapter.wish.WishTwoColAdapter) super.getWishListAdapter();
    }

    /**
     * Gives the last loaded wish's box id as text, or an empty string when nothing is loaded or
     * that entry is null; a list ending with box 42 gives "42".
     */
    public String getLastBoxId() {
        String id = "";
        List<Wish> list = getWishAdapter().getData();
        if (com.rentalor.util.CollectionUtil.isEmpty(list)) {
            return id;
        }
        Wish wish = list.get(list.size() - 1);
        return wish == null ? "" : wish.getBox_id() + "";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        com.valrabex.Better.adapter.wish.WishTwoColAdapter adapter = new com.valrabex.Better.adapter.wish.WishTwoColAdapter(context);
        // Registers this fragment as the row click observer, so taps on any row view arrive in
        // onItemClick with the row position and the tapped view.
        adapter.setOnItemViewClickListener((AdapterDataObserver) this);
        getXListView().setAdapter(adapter);
        getXListView().addHeaderView(ViewUtil.inflateLayout(getActivity(), headerLayoutRes));
        getXListView().addFooterView(ViewUtil.inflateLayout(getActivity(), headerLayoutRes));
    }


    @Override
    protected com.rentalor.adapter.ExAdapter getBaseAdapter() {
        return getWishAdapter();
    }

    @Override
    protected com.valrabex.Better.adapter.wish.WishBaseAdapter getWishListAdapter() {
        return getWishAdapter();
    }

    @Override
    public void onItemClick(int position, View v) {
        Wish wish = getWishAdapter().getItem(position);
        // Only tvFollow and aivAvatar get their own handling; any other view id, including the row
        // itself, opens the detail screen for that box.
        switch (v.getId()) {
            case R.id.tvFollow:
                logEvent("PRODUCT_DETAIL_WISH_LIST_FOLLOW_CLICK");
                ProductEventBus.getInstance().changeFollow(wish);
                break;
            case R.id.aivAvatar:
                logEvent("PRODUCT_DETAIL_WISH_LIST_ITEM_USER_CLICK");
                // The profile opens only when the wish has a user with a non-empty id; otherwise
                // the tap is logged and nothing else happens.
                if (wish.getUser() != null && !StringUtils.isEmpty((CharSequence) wish.getUser().getUser_id())) {
                    OtherPersonalAct.start(getActivity(), wish.getUser().getUser_id());
                }
                break;
            default:
                logEvent("PRODUCT_DETAIL_WISH_LIST_ITEM_CLICK");
                WishDetailAct.start(getActivity(), wish.getBox_id());
                break;
        }
    }

    @Override
    protected com.valrabex.lib.http.CacheEntry createRequest(int p, int ps) {
        // The start page is sent with an empty cursor, so a refresh always reloads from the
        // beginning instead of continuing after stale data.
        String param = "";
        // later pages continue after the last loaded box
        if (p > getStartPage()) {
            param = getLastBoxId();
        }
        return new com.valrabex.lib.http.CacheEntry(HomeApi.getProductWishListParams(getArguments().getString("productId"), param, p, ps), Wish.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showRefreshableList();
        // Starts the first load with no arguments right after the refreshable list is made
        // visible.
        executeFrameRefresh(new Object[0]);
    }

    @Override
    public void onWishFollowChanged(Wish wish) {
        // Events are ignored once the fragment is finishing or when the wish is null; the loop
        // does not stop at the first match, and the adapter is redrawn after each matching row.
        if (isFinishing() || wish == null) return;
        Wish w = null;
        for (int i = 0; i < com.rentalor.util.CollectionUtil.size(getWishAdapter().getData()); i++) {
            w = getWishAdapter().getItem(i);
            if (w.getBox_id().equals(wish.getBox_id())) {
                w.setFollow(wish.isFollow());
                getWishAdapter().notifyDataSetChanged();
            }
        }
    }
}
