/*
 * Lists the products in one wish folder belonging to a given user. The header shows the folder's
 * cover, title, description and count. initViews sets isSelf by comparing the logged-in user's id
 * with the userId argument. createRequest uses isSelf to choose between the user's access token
 * with type 1 and the viewed userId with type 2, and bindHeaderData uses it to decide whether
 * header fields take clicks. readCache reuses createRequest for the start page, so cached and
 * fresh first pages come from the same request. A product tap opens either the brand detail screen
 * or the product info screen.
 */
package com.valrabex.bt.fragment.wish;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExDecorView;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.adapter.grid.PersonalLikeAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.helper.EndlessScrollListener;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * 心愿单单品列表(某人)
 */
public class PersonalOtherWishDetailFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>>
    implements View.OnClickListener, AdapterDataObserver {

    /** 创建一个喜欢单品fra。 */
    public static PersonalOtherWishDetailFra newInstance(Context context, Folder folder, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putSerializable("folder", folder);
        return (PersonalOtherWishDetailFra)Fragment.instantiate(context, PersonalOtherWishDetailFra.class.getName(), bundle);
    }

    // header
    private View      headerView;
    // 顶层decorview
    private ExDecorView decorView2;

    private View      bottomView;
    // footer
    private View      footerView;

    // 喜欢的单品适配器.
    private PersonalLikeAdapter productAdapter;
    // 无限滚动页面状态.
    private EndlessScrollListener  pageState;

    // 是否是自己.
    private boolean isSelf;

    private TextView         titleView;

    private Folder           folder;

    private AsyncImageView coverImage;
    private TextView       titleText;
    private TextView       descText;
    private TextView       countText;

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
        // A visitor who is not logged in is never treated as the folder's owner. A logged-in user
        // is the owner only when their id equals the userId argument.
        User user = BtApp.getUserManager().getUser();
        if(user.isLogin()){
            isSelf = user.getUser_id().equals(getString2("userId"));
        } else {
            isSelf = false;
        }

        // The folder has no fallback here. createRequest, bindHeaderData and initTitleBar all
        // dereference it, so the folder argument must be supplied.
        folder = (Folder)getSerializableArg("folder");
        productAdapter = new PersonalLikeAdapter();
        productAdapter.setOnItemClickListener(this);
    }

    @Override
    protected CacheEntry createRequest(int pageIndex, int pageSize) {
        // When viewing your own folder, the request carries your access token with type 1. For
        // someone else's, the viewed userId goes in the same slot with type 2. Box id, page index
        // and page size are passed unchanged in both cases.
        String access_token;
        int type;
        if(isSelf){
            access_token = BtApp.getUserManager().getUser().getAccess_token();
            type=1;
        }else{
            access_token = getString2("userId");
            type=2;
        }
        return new CacheEntry(UserApi.getLikeProductByBox(
           folder.getBox_id(),
           "2",
           pageIndex, pageSize, type,
           access_token,
           "0"),
           PersonalLikeProduct.class);
    }

    @Override
    protected CacheEntry readCache(Object... refreshParams) {
        // The cache read is built from the same request as the first page, using the base class's
        // start page and page size, so whatever refreshParams are given do not change it.
        return createRequest(getStartPage(), getPageSize());
    }


    @Override
    protected void initListeners() {
        initTitleBar();
    }

    @Override
    protected void initData() {
        // initHeader creates headerView, so it has to run before the header is added to the list.
        initHeader();
        getListView().addHeaderView(headerView);

        getListView().setAdapter(productAdapter);
        // Both views are inflated with a null parent, so the layout params of their XML root are
        // not applied. Here they only get click listeners; they are not attached to the list.
        bottomView = getActivity().getLayoutInflater().inflate(LayoutIds.wishBottomBar, null);
        bottomView.setOnClickListener(this);

        footerView = getActivity().getLayoutInflater().inflate(LayoutIds.wishFooter, null);
        footerView.findViewById(ViewIds.footerActionButton).setOnClickListener(this);
        footerView.findViewById(ViewIds.deleteButton).setOnClickListener(this);

        // 最后spacer高度10dp
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(10)));

        pageState = new EndlessScrollListener(getListView());
    }

    /**
     * This list has no empty-state view; apart from resetting auto-load, validity is left to the
     * base class.
     */
    @Override
    protected boolean isValidData(List<PersonalLikeProduct> personalLikeProducts) {
        // 重置滚动状态，在请求成功接口后， 支持内部滚动状态。
        pageState.resetAutoLoad();

        return super.isValidData(personalLikeProducts);
    }

    @Override
    protected void showLoadingView() {
        // While loading, the footer and bottom bar are hidden on top of the base loading view.
        super.showLoadingView();
        ViewUtil.invisibleView(footerView);
        ViewUtil.invisibleView(bottomView);
    }

    @Override
    public void onClick(View v) {
    }

    @Override public void onItemClick(int position, View v) {
        PersonalLikeProduct like = productAdapter.getItem(position);
        if (like == null) {
            return;
        }
        // Brand products open by product id alone, while the regular product screen also gets the
        // item's trace id.
        if(like.isBrandProduct()){
            BrandProductDetailAct.start(getActivity(), like.getProduct_id());
        }else {
            ProductInfoAct.start(getActivity(), like.getProduct_id(), like.getTrace_id());
        }
    }

    /**
     * The cover image fades in and uses the image cache. The three text views are looked up once
     * and kept in fields for bindHeaderData.
     */
    private void initHeader(){
        headerView = getActivity().getLayoutInflater().inflate(LayoutIds.folderHeader,null);
        coverImage = (AsyncImageView) headerView.findViewById(ViewIds.folderCover);
        coverImage.setFadeInEnabled(true);
        coverImage.setCacheEnabled(true);
        titleText = (TextView) headerView.findViewById(ViewIds.folderTitle);
        descText = (TextView) headerView.findViewById(ViewIds.folderDesc);
        countText = (TextView) headerView.findViewById(ViewIds.folderCount);
        bindHeaderData();
    }

    private void bindHeaderData(){
        coverImage.loadImage(folder.getPic());
        titleText.setText(folder.getTitle());
        // An empty description is replaced by the edit prompt text. The count is formatted into
        // the sentence, so a count of 3 reads "收藏 3 个单品".
        if (StringUtils.isEmpty(folder.getDesc())) {
            descText.setText("点击编辑心愿单");
        } else {
            descText.setText(folder.getDesc());
        }
        countText.setText(String.format("收藏 %s 个单品", folder.getCount()));
        // Only the owner's header gets click listeners on the title, description and cover.
        if(isSelf){
            titleText.setOnClickListener(this);
            descText.setOnClickListener(this);
            coverImage.setOnClickListener(this);
        }
    }

    private void initTitleBar() {
        // This casts the hosting activity to ExFragmentActivity, so any other host fails here. A
        // null decor view skips both the title and the owner hook.
        decorView2 = ((ExFragmentActivity)getActivity()).getDecorView();
        if(decorView2 != null){
            titleView = decorView2.addTitleText(folder.getTitle());
            FontManager.applyRegularFont(titleView);
            if (isSelf) {
                onSelfTitleReady();
            }
        }
    }

    private void onSelfTitleReady(){
    }
}
