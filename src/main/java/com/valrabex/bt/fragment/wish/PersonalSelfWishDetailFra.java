/*
 * Shows the signed-in user's liked products in one wish folder as a paged list, under a header
 * with the folder's cover, title, description and count, and lets the user select items to move or
 * unlike. Pages come from createRequest. The header and title bar are bound from the folder
 * argument and bound again when a folder-update notification arrives. The "管理" button toggles
 * editMode, which swaps the bottom search bar for the move/delete bar; a delete goes through a
 * confirm dialog, a batch request and removeDeletedItems. The fragment registers with the
 * product-action and wish notifiers in onActivityCreated and unregisters in onDestroy.
 */
package com.valrabex.bt.fragment.wish;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExDecorView;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.product.ProductWishDialogAct;
import com.valrabex.bt.activity.wish.PersonalWishEditAct;
import com.valrabex.bt.activity.wish.PersonalWishSearchProductAct;
import com.valrabex.bt.adapter.grid.PersonalLikeAdapter;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.dialog.PromptDialog;
import com.valrabex.bt.h.folder.BatchMoveRequest;
import com.valrabex.bt.h.folder.LikeItem;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.h.folder.ProductMoveListener;
import com.valrabex.bt.h.folder.ProductMoveRequest;
import com.valrabex.bt.wish.WishListener;
import com.valrabex.bt.wish.WishNotifier;
import com.valrabex.bt.helper.EndlessScrollListener;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.CacheEntry;

import java.util.Iterator;
import java.util.List;

/**
 * 我的心愿单详情
 */
public class PersonalSelfWishDetailFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>>
        implements View.OnClickListener, AdapterDataObserver, ProductMoveListener, WishListener {

    TextView                    titleView;

    TextView                    manageButton;

    /**
     * Holds the loaded products. Their checked flags are the selection state that the move,
     * delete, count and selection-title code all read.
     */
    PersonalLikeAdapter         adapter;

    /**
     * Read from the "folder" argument in initViews and replaced by onFolderUpdated. The header,
     * title and requests all read its box id and text.
     */
    Folder                      folder;

    /**
     * True while items are being selected. WishDetailManageClickListener toggles it, and
     * onItemClick and showContent read it.
     */
    boolean                     editMode          = false;

    /**
     * Bottom bar that opens the in-folder product search. It is shown only outside editMode, so
     * while selecting, the delete bar beneath it is uncovered.
     */
    View                        searchBar;

    private View                headerView;

    private AsyncImageView      coverImage;

    private TextView            titleText, descText, countText;

    private ExDecorView         decorView3;

    private EndlessScrollListener listHelper;

    /**
     * Set by removeDeletedItems before its refresh, so an empty interim result does not bring up
     * the empty view. Cleared in showContent and showErrorView.
     */
    private boolean             reloadPending     = false;

    /**
     * Bottom bar with the move and delete buttons. It is hidden while loading and made visible by
     * each showContent.
     */
    private View deleteBar;

    private TextView                                  emptyHint;

    /**
     * Footer that holds emptyHint and is rebuilt by createEmptyView. It is kept as a field so
     * showContent can detach the previous one before adding a new one or none.
     */
    private LinearLayout                              emptyLayout;
    
    @Override
    public void onProductMove(ProductMoveRequest moveRequest) {

    }

    /**
     * Both folder-deletion notifications close the hosting screen, because the folder being shown
     * is gone.
     */
    @Override
    public void onFolderDeletedWithProducts(Folder deletedFolder) {
        if (isFinishing()) {
            return;
        }
        finishActivity();
    }

    @Override
    public void onFolderCreated(Folder folder) {
    }

    /**
     * Makes the updated folder the new source, rebinds the header and resets the title-bar text.
     * Skipped until initViews has created the adapter.
     */
    @Override
    public void onFolderUpdated(Folder updateFolder) {
        if (isFinishing()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        folder = updateFolder;
        bindFolderHeader();
        adapter.notifyDataSetChanged();

        if (titleView != null) {
            titleView.setText(updateFolder.getTitle());
        }
    }

    @Override
    public void onFolderDeletedMoveProducts(Folder deletedFolder) {
        if (isFinishing()) {
            return;
        }
        finishActivity();
    }

    /**
     * A batch move can change this folder's contents, so the list is reloaded and the shared
     * AppConfig.dataChanged flag is raised.
     */
    @Override
    public void onBatchMove(BatchMoveRequest moveRequest) {
        if (isFinishing() || folder == null) {
            return;
        }
        refresh();
        AppConfig.dataChanged = true;
        
        if (titleView != null) {
            titleView.setText(folder.getTitle());
        }
    }

    /**
     * Only an unlike removes the product from the adapter. A new like is ignored here.
     */
    @Override
    public void onLikeChanged(LikeItem likeItem) {
        if (isFinishing() || likeItem == null) {
            return;
        }
        if (!likeItem.islike()) {
            adapter.removeProduct(likeItem);
        }
    }

    /**
     * Resets the endless-scroll helper on every result, then lets the base check decide validity.
     */
    @Override
    protected boolean isValidData(List<PersonalLikeProduct> data) {
        listHelper.resetAutoLoad();
        return super.isValidData(data);
    }

    @Override
    protected void initViews() {

        folder = (Folder) getSerializableArg("folder");

        adapter = new PersonalLikeAdapter();
        adapter.setOnItemClickListener(this);
    }

    /**
     * Pages through the folder's liked products by box id, using the current user's access token;
     * the other arguments are fixed. readCache also uses it for the start page.
     */
    @Override
    protected CacheEntry createRequest(int page, int pageSize) {
        String token = BtApp.getUserManager().getUser().getAccess_token();
        return new CacheEntry(UserApi.getLikeProductByBox(folder.getBox_id(), "2", page, pageSize, 1, token, "0"),
                PersonalLikeProduct.class);
    }

    @Override
    protected CacheEntry readCache(Object... params) {
        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    protected void initListeners() {
        initTitleBar();
    }

    @Override
    protected void initData() {
        // The header is added before setAdapter, which older ListView versions require.
        initHeader();
        getListView().addHeaderView(headerView);
        getListView().setAdapter(adapter);

        searchBar = getActivity().getLayoutInflater().inflate(LayoutIds.personalWishSearchBar, null);
        searchBar.setOnClickListener(this);

        deleteBar = getActivity().getLayoutInflater().inflate(LayoutIds.personalWishEditBar, null);
        deleteBar.findViewById(ViewIds.moveButton).setOnClickListener(this);
        deleteBar.findViewById(ViewIds.deleteButton).setOnClickListener(this);

        // Both bars are pinned to the bottom of the decor view. The search bar is added last, so
        // it sits over the delete bar.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        getDecorView().addView(deleteBar, params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM;
        getDecorView().addView(searchBar, params1);
        
        // A 64dp spacer at the end keeps the last rows from being covered by the bottom bars.
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(64)));

        listHelper = new EndlessScrollListener(getListView());
    }

    /**
     * Views and the adapter must exist before the listeners are registered and the first page is
     * requested, because the callbacks touch the adapter and titleView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        ProductActionManager.getInstance().addListener(this);
        WishNotifier.getInstance().addListener(this);
        refresh();

    }

    private void initHeader() {
        headerView = getActivity().getLayoutInflater().inflate(LayoutIds.personalWishDetailHeader, null);
        coverImage = (AsyncImageView) headerView.findViewById(ViewIds.coverImage);
        coverImage.setFadeInEnabled(true);
        coverImage.setCacheEnabled(true);
        titleText = (TextView) headerView.findViewById(ViewIds.titleText);
        descText = (TextView) headerView.findViewById(ViewIds.descText);
        countText = (TextView) headerView.findViewById(ViewIds.countText);

        bindFolderHeader();
    }

    /**
     * Called from initHeader and again on each folder update. An empty description is replaced by
     * a prompt to edit. The count is formatted, so 12 gives "收藏 12 个单品".
     */
    private void bindFolderHeader() {
        coverImage.loadImage(folder.getPic());
        titleText.setText(folder.getTitle());
        if (StringUtils.isEmpty(folder.getDesc())) {
            descText.setText("点击编辑心愿单");
        } else {
            descText.setText(folder.getDesc());
        }
        countText.setText(String.format("收藏 %s 个单品", folder.getCount()));

        titleText.setOnClickListener(this);
        descText.setOnClickListener(this);
        coverImage.setOnClickListener(this);
    }

    /**
     * Adds title text and the manage button to the activity's decor view. If the activity has no
     * decor view, nothing is added and titleView and manageButton stay null.
     */
    private void initTitleBar() {
        decorView3 = ((ExFragmentActivity) getActivity()).getDecorView();
        if (decorView3 == null) {
            return;
        }
        titleView = decorView3.addTitleText(folder.getTitle());
        FontManager.applyRegularFont(titleView);
        initManageButton();
    }

    /**
     * 空的视图
     */
    private LinearLayout createEmptyView() {
        // Builds a vertical layout with a 14dp hint that is 210dp tall and has a 210dp top margin.
        // The fields are assigned so showContent can detach the layout later and set the hint's
        // text.
        emptyLayout = new LinearLayout(getActivity());
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setGravity(Gravity.TOP);

        emptyHint = new BantangFontText(getActivity());
        emptyHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        emptyHint.setTextColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.hintTextColor));
        emptyHint.setGravity(Gravity.CENTER);

        ViewGroup.MarginLayoutParams emptyParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(210.0f));
        emptyParams.topMargin = DensityUtil.dpToPx(210.0f);
        emptyHint.setLayoutParams(emptyParams);
        emptyLayout.addView(emptyHint);
        return emptyLayout;
    }

    private void initManageButton() {
        // Clicks on "管理" go to WishDetailManageClickListener, which toggles editMode on this
        // fragment.
        manageButton = decorView3.addTextButton("管理", new WishDetailManageClickListener(this));
        manageButton.setCompoundDrawablePadding(DensityUtil.dpToPx(5.0f));
        FontManager.applyRegularFont(manageButton);
    }

    /**
     * 获取实例
     */
    public static PersonalSelfWishDetailFra newInstance(Context context, Folder folder, String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        // initViews reads the folder back under the "folder" key, so Folder must be Serializable
        // to travel in the Bundle.
        args.putSerializable("folder", folder);
        return (PersonalSelfWishDetailFra) Fragment.instantiate(context, PersonalSelfWishDetailFra.class.getName(), args);
    }

    private void showMoveDialog() {
        // With at least one item checked, opens the folder picker with the current folder and the
        // comma-joined checked ids. With none checked, nothing happens.
        if (getCheckedCount() > 0) {
            ProductWishDialogAct.startWithProductIds(getActivity(), "2", folder, getSelectedIds());
        }

    }

    private void showDeleteDialog() {
        // Asks for confirmation first. The confirm listener calls deleteSelected; the cancel
        // listener only dismisses the dialog and tracks the event.
        if (getCheckedCount() > 0) {
            PromptDialog dialog = new PromptDialog(getActivity());
            dialog.setIconRes(DrawableIds.deleteDialogIcon);
            dialog.setDescText(" 真的要取消喜欢吗？");
            dialog.setLeftText("点错了");
            dialog.setRightText("是的！");
            dialog.setConfirmListener(new WishDetailConfirmDeleteListener(this));
            dialog.setCancelListener(new WishDetailCancelDeleteListener(this));
            dialog.show();
            trackEvent("click_Delete");
        }
    }

    /**
     * Joins the ids of checked products with commas and strips the trailing comma. If ids 5 and 9
     * are checked, the loop builds "5,9," and the result is "5,9". With nothing checked, or no
     * data, it returns "".
     */
    private String getSelectedIds() {
        List<PersonalLikeProduct> products = adapter.getData();
        if (CollectionUtil.isEmpty(products)) {
            return "";
        }

        String ids = "";
        for (int i = 0; i < products.size(); i++) {
            ids = products.get(i).isChecked() ? ids + products.get(i).getId() + "," : ids;
        }

        if (StringUtils.isEmpty(ids)) {
            ids = "";
        } else {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    @Override
    public void onClick(View v) {
        // The header title, description and cover open the editor only for non-default folders.
        // The search bar opens a search scoped to this folder's box id.
        if (v.getId() == ViewIds.moveButton) {
            showMoveDialog();
            trackEvent("click_RemoveToOther");

        } else if (v.getId() == ViewIds.deleteButton) {
            showDeleteDialog();
            trackEvent("click_DeleteSubject");

        } else if (v.getId() == ViewIds.titleText || v.getId() == ViewIds.descText || v.getId() == ViewIds.coverImage) {
            if (!folder.is_default()) {
                PersonalWishEditAct.start(getActivity(), folder, 1);
            }

        } else if (v == searchBar) {
            PersonalWishSearchProductAct.start(getActivity(), folder.getBox_id());
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_PRODUCT_SEARCH");
        }

    }

    @Override
    public void onItemClick(int position, View view) {
        PersonalLikeProduct product = adapter.getItem(position);
        if (product == null) {
            return;
        }
        // In editMode a tap only recomputes the selection title from the checked flags. Otherwise
        // it opens the brand or regular product detail page.
        if (editMode) {
            updateSelectionTitle();

        } else {
            if (product.isBrandProduct()) {
                BrandProductDetailAct.start(getActivity(), product.getProduct_id());
            } else {
                ProductInfoAct.start(getActivity(), product.getProduct_id(), product.getTrace_id());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProductActionManager.getInstance().removeListener(this);
        WishNotifier.getInstance().removeListener(this);
    }

    @Override
    protected void showEmptyView() {
        // Suppressed while reloadPending is set, so the reload after a delete does not flash the
        // empty view.
        if (reloadPending) {
            return;
        }
        super.showEmptyView();
    }

    @Override
    protected void showContent() {
        // Shows the delete bar, and outside editMode the search bar on top of it.
        super.showContent();
        ViewUtil.showView(deleteBar);
        if (editMode) {
            ViewUtil.invisibleView(searchBar);
        } else {
            ViewUtil.showView(searchBar);
        }

        if (reloadPending) {
            reloadPending = false;
        }
        // With no data and the network available, a fresh empty-hint footer replaces any earlier
        // one. Otherwise any hint footer is removed, so at most one is attached at a time.
        if (CollectionUtil.isEmpty(adapter.getData()) && DeviceUtil.isNetworkAvailable()) {
            //创建view
            //先清除
            if (emptyLayout != null) {
                getListView().removeFooterView(emptyLayout);
            }
            //重新创建
            createEmptyView();
            //增加
            getListView().addFooterView(emptyLayout);
        } else {
            if (emptyLayout != null) {
                getListView().removeFooterView(emptyLayout);
            }
        }
        if (emptyHint != null) {
            emptyHint.setText("该心愿单还未收藏任何单品");
        }
    }

    @Override
    protected void showLoadingView() {
        super.showLoadingView();
        ViewUtil.invisibleView(deleteBar);
        ViewUtil.invisibleView(searchBar);
    }

    @Override
    protected void showErrorView() {
        // Errors fall back to the content view, so the list and the bars stay in place instead of
        // an error screen.
        if (reloadPending) {
            reloadPending = false;
        }
        showContent();
    }

    /**
     * 取消喜欢
     */
    final void deleteSelected() {
        // Collects the checked ids and their count, then sends one batch unlike request for this
        // folder. Returns early when nothing is checked.
        List<PersonalLikeProduct> products = adapter.getData();
        if (CollectionUtil.isEmpty(products)) {
            return;
        }
        String ids = "";
        int checkedCount = 0;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isChecked()) {
                checkedCount++;
                ids = ids + products.get(i).getId() + ",";
            }
        }
        if (StringUtils.isEmpty(ids)) {
            return;
        }
        ids = ids.substring(0, ids.length() - 1);
        // Wrapping with commas lets removeDeletedItems match whole ids. For example, "3,7" becomes
        // ",3,7,", which contains ",7," but not ",37,".
        String deletedIds = "," + ids + ",";
        String folderId = StringUtils.isEmpty(folder.getBox_id()) ? "" : folder.getBox_id();
        // The callback is given the checked count and the comma-wrapped id list.
        request(0, ProductApi.batchDeleteProductLikes(BtApp.getUserManager().getUser().getAccess_token(), folderId, ids),
                new WishCountCallback(this, Result.class, checkedCount, deletedIds));
    }

    /**
     * 移除取消的item喜欢
     */
    void removeDeletedItems(String deletedIds) {
        // Removes through the iterator so the list can shrink while it is walked. deletedIds must
        // be in the ",a,b," form that deleteSelected builds.
        Iterator<PersonalLikeProduct> iterator = adapter.getData().iterator();
        String curId;
        while (iterator.hasNext()) {
            curId = iterator.next().getId();
            if (deletedIds.contains("," + curId + ",")) {
                iterator.remove();
            }
        }

        // When fewer rows than a page remain, the page is reloaded to pull in more items, with
        // reloadPending set first. For example, with a page size of 20 and 18 rows left, it
        // reloads. Otherwise the adapter is only notified.
        if (adapter.getData().size() < getPageSize()) {
            reloadPending = true;
            refresh();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears every checked flag but does not notify the adapter itself.
     */
    final void uncheckAll() {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                PersonalLikeProduct product = adapter.getItem(i);
                product.setIsChecked(false);
            }
        }
    }

    /**
     * 删除的时候的选中的条数
     */
    private int getCheckedCount() {
        // Counts the checked products; returns 0 when there is no data.
        int checkedCount = 0;
        List<PersonalLikeProduct> likeProductList = adapter.getData();
        if (!CollectionUtil.isEmpty(likeProductList)) {
            for (int i = 0, size = likeProductList.size(); i < size; i++) {
                if (likeProductList.get(i).isChecked()) {
                    checkedCount++;
                }
            }
        }
        return checkedCount;
    }

    /**
     * With N > 0 checked, the title reads "已选N个单品", so 3 gives "已选3个单品". With none checked, it
     * reads "选择单品", the manage button reads "取消" and the search bar is removed from the layout.
     */
    final void updateSelectionTitle() {  //title的内容更新
        int count = getCheckedCount();
        if (count > 0) {
            if (titleView != null) {
                titleView.setText(String.format("已选%s个单品", count));
            } 
        } else {
            if (titleView != null) {
                titleView.setText("选择单品");
            }
            manageButton.setText("取消");
            searchBar.setVisibility(View.GONE);
        }

    }
}
