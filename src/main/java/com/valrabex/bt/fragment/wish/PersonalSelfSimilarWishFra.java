/*
 * Shows the current user's own liked news pictures for one folder and adds a manage mode for
 * removing them in bulk. The action button switches selection mode on and off. In selection mode,
 * pull-to-refresh is off, the title shows how many items are checked, and a delete bar pinned to
 * the bottom of the decor view is visible. The delete button shows a confirm dialog only while
 * something is checked. submitUnlike joins the checked ids into a comma list and passes them to
 * NewsPicManager. The fragment stays registered as a NewsPicManager listener from
 * onActivityCreated until onDestroy. onPicsDeleted rebinds the header and removes the deleted
 * rows, and onPicLiked drops an unliked picture from the adapter.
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
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.topic.TopicNewsPicAct;
import com.valrabex.bt.adapter.grid.ProductLikeAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.dialog.PromptDialog;
import com.valrabex.bt.helper.EndlessScrollListener;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.topic.action.BatchDeleteParams;
import com.valrabex.bt.topic.action.NewsPicListener;
import com.valrabex.bt.topic.action.NewsPicManager;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.CacheEntry;

import java.util.Iterator;
import java.util.List;

/**
 * 喜欢的新图的搭配单品（自己）.
 */
public class PersonalSelfSimilarWishFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>>
    implements View.OnClickListener, AdapterDataObserver, OnWidgetClickListener, NewsPicListener {

    /** 创建一个喜欢单品fra。 */
    public static PersonalSelfSimilarWishFra newInstance(Context context, Folder folder, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putSerializable("folder", folder);
        return (PersonalSelfSimilarWishFra)Fragment.instantiate(context, PersonalSelfSimilarWishFra.class.getName(), bundle);
    }

    // userId
    private String            userId;
    // folder
    private Folder            folder;
    // header view.
    private FolderItemView    headerView;

    // 是否可以进入选择条目.
    private boolean isEditing=false;
    // 喜欢的单品适配器.
    private ProductLikeAdapter adapter;
    private LinearLayout       emptyLayout;

    private View             footerView;

    // 无限滚动页面状态.
    private EndlessScrollListener pageState;

    // 管理按钮
    private TextView         actionButton;
    private TextView         titleView;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        // Registration happens after the list is set up and before the first load. It is undone in
        // onDestroy so the manager stops calling back into this fragment; the callbacks also
        // return early once the fragment is finishing.
        NewsPicManager.getInstance().addListener(this);
        refresh();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        NewsPicManager.getInstance().removeListener(this);
    }

    @Override
    protected void initViews() {
        userId = getString2("userId");
        // The folder is not defaulted, so the title, the header and the delete params all need the
        // argument.
        folder = (Folder)getSerializableArg("folder");
        adapter = new ProductLikeAdapter();
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected CacheEntry createRequest(int pageIndex, int pageSize) {
        return new CacheEntry(UserApi.getLikeNewsPics(userId, pageIndex, pageSize), PersonalLikeProduct.class);
    }

    @Override
    protected void initListeners() {
        // 创建标题.
        titleView = addTitleText(folder.getTitle());
        FontManager.applyRegularFont(titleView);
        String txtvalue = "管理";
        // onClick identifies this button by comparing references with the stored view, so the
        // field must keep the view that addTextButton returned.
        actionButton = addTextButton(txtvalue, this);
        actionButton.setCompoundDrawablePadding(DensityUtil.dpToPx(5));
        FontManager.applyRegularFont(actionButton);
    }

    @Override
    protected void initData() {
        headerView = new FolderItemView(getActivity());
        headerView.bindFolder(folder);
        headerView.setClickListener(this);
        getListView().addHeaderView(headerView.getContentView());

        getListView().setAdapter(adapter);
        // The delete bar is added to the decor view, pinned to the bottom, rather than to the
        // list, so it stays in place while the list scrolls. onClick and showLoadingView change
        // its visibility.
        footerView = getActivity().getLayoutInflater().inflate(LayoutIds.deleteFooter, null);
        footerView.findViewById(ViewIds.deleteButton).setOnClickListener(this);
        getDecorView().addView(footerView, LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.BOTTOM));


        // 最后spacer高度10dp
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(10)));

        // 初始化空view
        initEmptyView();

        pageState = new EndlessScrollListener(getListView());
    }

    /**
     * The empty-state block is a gone list footer below the header. Its text sits in a 210dp-high
     * box below a 210dp top margin.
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
     * Each response resets auto-load and shows the empty block when it carries no items; the base
     * class decides validity.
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
        // The delete bar is hidden while a load is in progress.
        ViewUtil.invisibleView(footerView);
    }

    @Override
    protected void showErrorView() {
        // Errors fall back to the content view, so rows already on screen stay visible.
        showContent();
    }

    @Override
    public void onClick(View v) {
        // The delete button is matched by view id and the manage button by reference. Any other
        // view that routes clicks here, such as the header, does nothing.
        if (v.getId() == ViewIds.deleteButton) {
            showDeleteDialog();
            trackEvent("click_DeleteSubject");
        } else if (v == actionButton) {
            // 管理，取消管理.
            if(isEditing){
                // 点击取消时进入正常模式
                adapter.setSelectionMode(false);
                adapter.notifyDataSetChanged();
                isEditing=false;
                getListView().setPullRefreshEnable(true);
                clearSelection();
                if(adapter.getCount()>6){
                    getListView().setFooterHidden(false);
                }
                actionButton.setText("管理");
                if(titleView!=null){
                    titleView.setText(folder.getTitle());
                }

                // 隐藏删除键.
                ViewUtil.goneView(footerView);
                trackEvent("click_Cancel");
            }else {
                // Entering manage mode turns on selection, blocks pull-refresh so the data cannot
                // change under the selection, retitles from the current checked count and shows
                // the delete bar.
                trackEvent("click_Edit");
                // 设置多选模式
                adapter.setSelectionMode(true);
                adapter.notifyDataSetChanged();
                getListView().setPullRefreshEnable(false);
                // 切换状态.
                isEditing=true;

                // 对标题改变
                updateSelectionTitle();

                // 出现删除键.
                ViewUtil.showView(footerView);
            }
        }
    }

    @Override
    public void onWidgetViewClick(View action) {

    }

    @Override public void onItemClick(int position, View v) {
        PersonalLikeProduct like = adapter.getItem(position);
        if (like == null) {
            return;
        }

        // In manage mode this method does not change the item's checked flag; it only recomputes
        // the title from the flags the items already hold. Outside manage mode the tap opens the
        // picture's topic page.
        if(isEditing){
            updateSelectionTitle();
        }else {
            TopicNewsPicAct.start(getActivity(), like.getPic_id());
            trackEvent("CLICK_MAIN_TAB_PERSONAL_NEWS_PRODUCT_BOX_ITEM");
        }
    }

    /**
     * 有选中条目时弹出取消喜欢的确认框
     */
    private void showDeleteDialog(){
        // With nothing checked, nothing happens and no event is tracked. The confirm and cancel
        // listeners get this fragment to act on.
        if(getCheckedCount()>0){
            PromptDialog dialog = new PromptDialog(getActivity());
            dialog.setIconRes(DrawableIds.deleteDialogIcon);
            dialog.setDescText(" 真的要取消喜欢吗？");
            dialog.setLeftText("点错了");
            dialog.setRightText("是的！");
            dialog.setConfirmListener(new SimilarWishConfirmDeleteListener(this));
            dialog.setCancelListener(new SimilarWishCancelDeleteListener(this));
            dialog.show();
            trackEvent("click_Delete");
        }
    }

    /**
     * 清除所有选中
     */
    private void clearSelection(){
        // Null or empty adapter data is skipped. Otherwise every item's checked flag is reset; the
        // list is not redrawn here.
        if (adapter.getData() == null || adapter.getData().size() <= 0) {
            return;
        }

        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getItem(i).setIsChecked(false);
        }
    }

    /**
     * 取消喜欢.
     */
    final void submitUnlike() {
        // Empty data sends nothing. If items with ids 11 and 42 are checked, the loop builds
        // "11,42,", the trailing comma is cut to give "11,42", and the count is 2. With no checked
        // items the id string stays empty and no delete request is made.
        List<PersonalLikeProduct> products = adapter.getData();

        if (CollectionUtil.isEmpty(products)) {
            return;
        }

        int selectionCount = 0;
        String selectionIds = "";

        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isChecked()) {
                selectionCount += 1;
                selectionIds = selectionIds + products.get(i).getId() + ",";
            }
        }

        if (!StringUtils.isEmpty(selectionIds)) {
            selectionIds = selectionIds.substring(0, selectionIds.length() - 1);
            BatchDeleteParams params = new BatchDeleteParams();
            params.setId(selectionIds);
            params.setFolder(folder);
            params.setCount(selectionCount);
            NewsPicManager.getInstance().deletePicLikes(params);
        }
    }

    /**
     * 更新选择数量标题显示
     */
    private void updateSelectionTitle(){
        // The title shows the checked count, for example 3 gives "已选3个单品". With none checked, the
        // title becomes the selection prompt and the action button becomes "取消", which is also
        // what entering manage mode shows.
        int count = getCheckedCount();
        if(count > 0){
            if(titleView!=null){
                titleView.setText(String.format("已选%s个单品", count));
            }
        }else{
            if(titleView!=null){
                titleView.setText("选择单品");
            }
            actionButton.setText("取消");

        }
    }

    /**
     * Null or empty data counts as 0 checked; otherwise each item whose isChecked() is true is
     * counted.
     */
    private int getCheckedCount(){
        List<PersonalLikeProduct> products = adapter.getData();
        if (CollectionUtil.isEmpty(products)) {
            return 0;
        }

        int selectionCount = 0;

        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isChecked()) {
                selectionCount ++ ;
            }
        }
        return selectionCount;
    }

    @Override
    public void onProductLinked(NewsProduct product) {

    }

    @Override
    public void onPicLiked(TopicNewsPic pic) {
        // Events that arrive while the fragment is finishing, or with no picture, are ignored.
        // Otherwise the adapter drops the matching product.
        if(isFinishing() || pic == null){
            return;
        }

        adapter.removeProduct(pic);
        if(CollectionUtil.isEmpty(adapter.getData())) {
            ViewUtil.goneView(emptyLayout);
        }
    }

    @Override
    public void onPicsDeleted(BatchDeleteParams params) {
        // headerView is null until initData runs, so deletes reported before then are ignored. The
        // header is rebound from the folder carried in the params, not from this fragment's own
        // folder field.
        if(isFinishing() || params == null || headerView == null){
            return;
        }

        headerView.bindFolder(params.getFolder());
        // 首尾都加逗号，保证每个id都能按",id,"匹配
        removeCheckedItems("," + params.getId() + ",");
    }

    /**
     * ids arrives wrapped in commas, for example ",11,42,". Each row is tested as ",id,", so row 1
     * looks for ",1," and does not match 11. Rows are removed through the iterator of the list
     * that getData returns.
     */
    private void removeCheckedItems(String ids) {
        Iterator<PersonalLikeProduct> intor = adapter.getData().iterator();

        while (intor.hasNext()) {
            PersonalLikeProduct product = intor.next();
            if (ids.contains("," + product.getId() + ",")) {
                intor.remove();
            }
        }

        // If fewer rows than one page are left, for example 18 with a page size of 20, the page is
        // reloaded. Otherwise the adapter only redraws.
        if (adapter.getData().size() < getPageSize()) {
            refreshPage();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
