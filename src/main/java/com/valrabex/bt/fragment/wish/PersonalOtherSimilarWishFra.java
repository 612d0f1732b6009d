/*
 * Shows another user's liked news pictures as a paged list under a header that describes the
 * folder. newInstance stores userId and folder as fragment arguments, and initViews reads them
 * back. createRequest turns each page index and size from the base class into a UserApi request
 * whose items are parsed as PersonalLikeProduct. initData builds the header, adapter, spacer,
 * hidden empty-state block and scroll listener, and isValidData then uses the listener and empty
 * block on every response. Tapping a row opens that picture's topic page.
 */
package com.valrabex.bt.fragment.wish;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.animation.OnWidgetClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.topic.TopicNewsPicAct;
import com.valrabex.bt.adapter.grid.ProductLikeAdapter;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.helper.EndlessScrollListener;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.CacheEntry;
import com.valrabex.bt.api.UserApi;

import java.util.List;

/**
 * 喜欢的新图的搭配单品（某人）.
 */
public class PersonalOtherSimilarWishFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>>
    implements AdapterDataObserver, OnWidgetClickListener {

    /** 创建一个喜欢单品fra。 */
    public static PersonalOtherSimilarWishFra newInstance(Context context, Folder folder, String userId) {
        // The values go into the bundle that Fragment.instantiate sets as the fragment's
        // arguments, so they are restored with the fragment when the system recreates it.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putSerializable("folder", folder);
        return (PersonalOtherSimilarWishFra)Fragment.instantiate(context, PersonalOtherSimilarWishFra.class.getName(), bundle);
    }

    // userId
    private String            userId;
    // folder
    private Folder            folder;
    // header view.
    private FolderItemView    headerView;

    // 喜欢的单品适配器.
    private ProductLikeAdapter productAdapter;
    private LinearLayout       emptyLayout;

    // 无限滚动页面状态.
    private EndlessScrollListener pageState;

    private TextView         titleView;

    /**
     * The list view is initialised before refresh() starts the first page request.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        refresh();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        userId = getString2("userId");
        folder = (Folder)getSerializableArg("folder");

        // A missing folder argument is replaced by an empty Folder, so the later folder.getTitle()
        // and headerView.bindFolder(folder) calls always have an object to read.
        if (folder == null) {
            folder = new Folder();
        }
        productAdapter = new ProductLikeAdapter();
        productAdapter.setOnItemClickListener(this);
    }

    @Override
    protected CacheEntry createRequest(int pageIndex, int pageSize) {
        // The same userId is sent with every page; only pageIndex and pageSize change between
        // requests.
        return new CacheEntry(UserApi.getLikeNewsPics(userId, pageIndex, pageSize), PersonalLikeProduct.class);
    }

    @Override
    protected void initListeners() {
        // This reads folder, so it depends on initViews having set or defaulted it first.
        titleView = addTitleText(folder.getTitle());
        FontManager.applyRegularFont(titleView);
    }

    @Override
    protected void initData() {
        // Rows end up ordered as folder header, product rows, a 10dp spacer, then the empty-state
        // block.
        headerView = new FolderItemView(getActivity());
        headerView.bindFolder(folder);
        headerView.setClickListener(this);
        getListView().addHeaderView(headerView.getContentView());

        getListView().setAdapter(productAdapter);

        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(10)));

        initEmptyView();

        // pageState is dereferenced in isValidData, so no response may be handled before this line
        // has run.
        pageState = new EndlessScrollListener(getListView());
    }

    /**
     * The empty message is a list footer and not a replacement view, so the folder header stays
     * visible above it. It starts gone. The text sits in a 210dp-high box pushed down by a 210dp
     * top margin.
     */
    private void initEmptyView() {
        emptyLayout = new LinearLayout(getActivity());
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setGravity(Gravity.TOP);
        TextView nullTextView = new BantangFontText(getActivity());
        nullTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        nullTextView.setTextColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.emptyTextColor));
        nullTextView.setGravity(Gravity.CENTER);
        nullTextView.setText("该心愿单还未收藏任何单品");
        LinearLayout.MarginLayoutParams mp = new LinearLayout.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(210));
        mp.topMargin = DensityUtil.dpToPx(210);
        nullTextView.setLayoutParams(mp);
        emptyLayout.addView(nullTextView);
        ViewUtil.goneView(emptyLayout);
        getListView().addFooterView(emptyLayout);
    }

    /**
     * Each response resets auto-load on the scroll listener. A response with no items reveals the
     * empty block, and the base class still decides whether the data is valid.
     */
    @Override
    protected boolean isValidData(List<PersonalLikeProduct> personalLikeProducts) {
        // 重置滚动状态，在请求成功接口后， 支持内部滚动状态。
        pageState.resetAutoLoad();
        // 如果首页列表为空。
        if(CollectionUtil.size(personalLikeProducts) <= 0){
            ViewUtil.showView(emptyLayout);
        }
        return super.isValidData(personalLikeProducts);
    }

    @Override
    protected void showLoadingView() {
        super.showLoadingView();
    }

    /**
     * A failed load shows the content area instead of an error page, so the header and any rows
     * already loaded stay on screen.
     */
    @Override
    protected void showErrorView() {
        showContent();
    }

    @Override
    public void onWidgetViewClick(View action) {

    }

    /**
     * A position with no adapter item does nothing. Otherwise the picture's topic page is opened
     * by pic id and the click is tracked.
     */
    @Override public void onItemClick(int position, View v) {
        PersonalLikeProduct like = productAdapter.getItem(position);
        if (like == null) {
            return;
        }

        TopicNewsPicAct.start(getActivity(), like.getPic_id());
        trackEvent("CLICK_MAIN_TAB_PERSONAL_NEWS_PRODUCT_BOX_ITEM");
    }
}
