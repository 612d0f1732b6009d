/*
 * Shows a category's posts with All and Recommend tabs, a subclass header, and a switch between a
 * post list and a subject feed. requestDetail loads the category detail first;
 * CategoryDetailCallback then picks the adapter and calls refresh, after which each page goes
 * through createRequest, isValidData and toList. In post mode, subjects from the detail are merged
 * into the posts by time through the shared subjectLists, which is locked by synchronizing on it.
 * Each tab keeps its items, page and scroll in a ListState, so switching tabs can restore them
 * without a new request, and needReload drops both states after a subclass pick.
 */
package com.valrabex.bt.activity.community.category;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.animation.OnWidgetClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.adapter.post.CommunityPostAdapter;
import com.valrabex.bt.adapter.post.OnPostItemClickListener;
import com.valrabex.bt.adapter.post.PostFeedAdapter;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.category.CategoryDetail;
import com.valrabex.bt.bean.community.category.SubjectList;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.bt.helper.EndlessScrollListener;
import com.valrabex.lib.http.CacheEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryDetailFra extends PostListDetailScrollableFra<List<PostBaseType>> implements View.OnClickListener,
        OnWidgetClickListener, OnPostItemClickListener {
    /**
     * Scroll listener on the list; its auto-load is reset each time a page result is checked in
     * isValidData.
     */
    private EndlessScrollListener exposureTracker;
    private String categoryId;
    private String subCategoryId;
    /**
     * Selected means subject-feed mode (subjectAdapter), deselected means post mode (postAdapter);
     * it stays hidden until the detail arrives.
     */
    ImageView viewSwitch;
    private View allTab;

    private View recommendTab;

    CategoryDetail categoryDetail;
    CommunityPostAdapter postAdapter;
    SubclassHeader subclassHeader;
    PostFeedAdapter subjectAdapter;
    /**
     * Subjects still waiting to be merged into the post list; insertSubjects removes each one it
     * places.
     */
    List<SubjectList> subjectLists;
    /**
     * "1" is Recommend and "0" is All; it is sent with every page request and starts as "1" to
     * match the tab selected in initListeners.
     */
    private String tabType = "1";
    /**
     * Set after a subclass pick, so the next tab switch discards both saved states, which hold
     * items of the earlier subclass, and loads anew.
     */
    private boolean needReload;
    private ListState recommendState = new ListState(this);
    private ListState allState = new ListState(this);

    /**
     * Inflates the tab bar placed in the title and wires both tabs to onClick; it must run before
     * allTab or recommendTab is used.
     */
    private View registerAccountReceiver() {
        View rootView = getActivity().getLayoutInflater().inflate(LayoutIds.categoryDetailTabs, null);
        allTab = rootView.findViewById(ViewIds.tabAll);
        allTab.setOnClickListener(this);
        recommendTab = rootView.findViewById(ViewIds.tabRecommend);
        recommendTab.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 加载分类详情
        requestDetail();
    }

    /**
     * 请求分类详情
     */
    private void requestDetail() {
        // Also called by retryLoad, so a failed detail load is retried together with its list.
        refreshAllViews();
        // 发起分类详情加载请求
        request(21, PostApi.categoryInfo(categoryId),
                new CategoryDetailCallback(this, CategoryDetail.class));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tabAll) {
            // Clicking the tab that is already selected does nothing, which keeps its saved state
            // from being overwritten with the same tab's data.
            if (!tabType.equals("0")) {
                selectAll();
                trackEvent("CLICK_CATEGORY_ALL");
            }
        } else if (v.getId() == ViewIds.tabRecommend) {
            if (!tabType.equals("1")) {
                selectRecommend();
                trackEvent("CLICK_CATEGORY_RECOMMEND");
            }
        }
        else if (v == viewSwitch) {
            toggleViewMode();
            trackEvent("CLICK_CATEGORY_VIEW_SWIFT");
        }
    }

    private void selectRecommend() {
        tabType = "1";
        recommendTab.setSelected(true);
        allTab.setSelected(false);

        if (needReload) {
            resetCaches();
            reloadList();
            needReload = false;
        } else {
            switchState(recommendState, allState);
        }
    }

    private void reloadList() {
        cancelRefresh();
        refreshPage();
    }

    private void selectAll() {
        tabType = "0";
        allTab.setSelected(true);
        recommendTab.setSelected(false);
        if (needReload) {
            resetCaches();
            reloadList();
            needReload = false;
        } else {
            switchState(allState, recommendState);
        }
    }

    /**
     * Clears the old lists and replaces both states, so stale page numbers and scroll positions
     * are dropped too.
     */
    private void resetCaches() {
        if (allState.items != null) {
            allState.items.clear();
        }
        if (recommendState.items != null) {
            recommendState.items.clear();
        }
        allState = new ListState(this);
        recommendState = new ListState(this);
    }

    /**
     * Saves the list of the tab being left into saveState and shows restoreState's list in
     * whichever adapter is current. An empty restore list, as on a tab's first visit, triggers a
     * reload instead. Page number and scroll position are restored either way; a never-used state
     * holds zeros, so the list goes to the top.
     */
    private void switchState(ListState saveState, ListState restoreState) {
        List<PostBaseType> currentItems = new ArrayList<>();
        // 帖子模式
        if (!viewSwitch.isSelected()) {
            if (!CollectionUtil.isEmpty(postAdapter.getData())) {
                currentItems.addAll(postAdapter.getData());
            }
        } else {
            if (!CollectionUtil.isEmpty(subjectAdapter.getData())) {
                currentItems.addAll(subjectAdapter.getData());
            }
            // Strips subjects from the saved items so only posts are kept for this tab.
            if (!CollectionUtil.isEmpty(categoryDetail.getSubject_list())) {
                currentItems.removeAll(categoryDetail.getSubject_list());
            }
        }
        // 保存状态
        saveState.items = currentItems;
        saveState.firstVisiblePosition = getListView().getFirstVisiblePosition();
        // The top of the first child is the pixel offset later passed to setSelectionFromTop; with
        // no children it falls back to 0.
        saveState.firstVisibleOffset =
                (getListView().getChildAt(0) != null) ? getListView().getChildAt(0).getTop() : 0;
        saveState.pageIndex = getPageNum();

        if (CollectionUtil.size(restoreState.items) > 0) {
            if (!viewSwitch.isSelected()) {
                postAdapter.setData(restoreState.items);
                postAdapter.notifyDataSetChanged();
            } else {
                subjectAdapter.setData(restoreState.items);
                subjectAdapter.notifyDataSetChanged();
            }
        } else {
            reloadList();
        }
        // 恢复状态
        setCurrentPage(restoreState.pageIndex);
        getListView().setSelectionFromTop(restoreState.firstVisiblePosition, restoreState.firstVisibleOffset);
    }

    /**
     * 切换列表的展示模式
     */
    private void toggleViewMode() {
        // The mode is flipped first, so the branch below runs for the mode being entered and
        // converts the current adapter's data into the other one.
        viewSwitch.setSelected(!viewSwitch.isSelected());
        int firstVisiblePosition = getListView().getFirstVisiblePosition();
        List<PostBaseType> currentItems = new ArrayList<>();
        if (viewSwitch.isSelected()) {
            if (!CollectionUtil.isEmpty(postAdapter.getData())) {
                currentItems.addAll(postAdapter.getData());
            }
            // 去掉插入的专题
            if (!CollectionUtil.isEmpty(categoryDetail.getSubject_list())) {
                currentItems.removeAll(categoryDetail.getSubject_list());
            }
            subjectAdapter.setData(currentItems);
            getListView().setAdapter(subjectAdapter);
            // The visible position is halved plus one: position 6 becomes (int)(6 / 2.0) + 1 = 4.
            getListView().setSelection((int) (firstVisiblePosition / 2.0f) + 1);
        } else {
            // Refills the pending subjects from the detail, since earlier inserts removed them, so
            // they can be merged again.
            syncSubjectList();
            if (!CollectionUtil.isEmpty(subjectAdapter.getData())) {
                currentItems.addAll(subjectAdapter.getData());
            }
            //按发帖时间插入专题位置
            insertSubjects(currentItems);
            postAdapter.setData(currentItems);
            getListView().setAdapter(postAdapter);
            // The reverse mapping doubles minus one: feed position 4 becomes 4 * 2 - 1 = 7.
            getListView().setSelection(firstVisiblePosition * 2 - 1);
        }
    }

    /**
     * 用详情中的专题重置待插入的专题列表
     */
    private void syncSubjectList() {
        // Locks the same list insertSubjects locks, so a reset and a merge never interleave.
        synchronized (subjectLists) {
            subjectLists.clear();
            if (categoryDetail != null && !CollectionUtil.isEmpty(categoryDetail.getSubject_list())) {
                subjectLists.addAll(categoryDetail.getSubject_list());
            }
        }
    }

    /**
     * For each pending subject, walks the items and inserts it before the first PostInfo whose
     * publish time is earlier than the subject's time, then drops it from the pending list; a
     * subject older than every post stays pending for later pages. Times that fail to parse count
     * as 0. Example: subject time 500 with post times 700, 600, 400 lands at index 2, before 400.
     */
    private void insertSubjects(List<PostBaseType> currentItems) {
        if (subjectLists == null) {
            return;
        }
        synchronized (subjectLists) {
            Iterator<SubjectList> iterator = subjectLists.listIterator();
            while (iterator.hasNext()) {
                SubjectList item = iterator.next();
                // Size is read anew for each subject so it counts items inserted for earlier
                // subjects.
                int count = CollectionUtil.size(currentItems);
                for (int i = 0; i < count; i++) {
                    if (!(currentItems.get(i) instanceof PostInfo)) {
                        continue;
                    }
                    PostInfo pvd = (PostInfo) currentItems.get(i);
                    if (NumberUtil.parseLong(item.getDatetime(), 0L) >
                            NumberUtil.parseLong(pvd.getPublish_time(), 0L)) {
                        currentItems.add(i, item);
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Once the detail is loaded, a failed request keeps the content on screen instead of the base
     * class's error handling.
     */
    @Override
    protected void onError(int requestId, String msg) {
        if (categoryDetail != null) {
            showContent();
        } else {
            super.onError(requestId, msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, PostInfo postInfo) {
        PostDetailAct.start(getActivity(), postInfo.getId(), postInfo.getTrace_id());
    }

    @Override
    protected void showErrorView() {
        if (categoryDetail != null) {
            showContent();
        }
        super.showErrorView();
    }

    @Override
    protected void retryLoad() {
        // Offline retries only show a toast and send no request.
        if (DeviceUtil.isNetworkUnavailable()) {
            showToast(StringRes.networkUnavailable);
        } else {
            // 重新加载详情和列表
            requestDetail();
        }
    }

    /**
     * Runs on each page result before toList: refills the pending subjects so this page can
     * receive them, and resets the tracker's auto-load.
     */
    @Override
    protected boolean isValidData(List<PostBaseType> result) {
        //重置
        syncSubjectList();
        exposureTracker.resetAutoLoad();
        return super.isValidData(result);
    }

    @Override
    protected List<?> toList(List<PostBaseType> result) {
        // Subjects are merged only in post mode; the subject feed is given posts alone.
        if (!viewSwitch.isSelected() && CollectionUtil.size(subjectLists) > 0) {
            insertSubjects(result);
        }
        return super.toList(result);
    }

    @Override
    protected void initViews() {
        // Reads the same "categoryId" key that launch puts into the intent.
        categoryId = getString2("categoryId");
        subjectAdapter = new PostFeedAdapter();
        subjectAdapter.setListener(this);
        subjectLists = new ArrayList<>();
    }

    @Override
    protected CacheEntry createRequest(int nextPage, int pageSize) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug("nextPage : " + nextPage);
        }
        // An empty subCategoryId requests the whole category, otherwise only the chosen subclass;
        // both pass tabType and parse items as PostInfo.
        return StringUtils.isEmpty(subCategoryId) ? new CacheEntry(PostApi.listPostsByCategory(categoryId, tabType,
                nextPage,
                pageSize), PostInfo
                .class) : new CacheEntry(PostApi.listPostsBySubclass(subCategoryId, tabType, nextPage,
                pageSize), PostInfo.class);
    }

    @Override
    protected void initListeners() {
        addBackButton();
        // 顶部tab
        getDecorView().addTitleMiddleView(registerAccountReceiver(), LayoutParamsUtil.linearWrapMatch());
        viewSwitch = addIconButton(DrawableIds.icViewSwitch, this);

        // Kept invisible until onDetailLoaded shows it, so the mode cannot be toggled before
        // categoryDetail, which toggleViewMode reads, is set.
        ViewUtil.invisibleView(viewSwitch);
        recommendTab.setSelected(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The base class's list adapter serves as the post-mode adapter; the cast requires it to
        // be a CommunityPostAdapter.
        postAdapter = (CommunityPostAdapter) getListAdapter();
        // 列表状态设置
        setLoadingPadding(DrawableIds.listLoadingIcon);
        setEmptyTextResource(StringRes.emptyPostList);

        // 子分类头部
        subclassHeader = new SubclassHeader(getActivity());
        subclassHeader.setClickListener(this);
        getListView().addHeaderView(subclassHeader.getContentView());
        // 底部分割区
        getListView().addFooterView(
                ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(10.0F)));
        exposureTracker = new EndlessScrollListener(getListView());
    }

    @Override
    public void onWidgetViewClick(View v) {
        if (v.getId() == ViewIds.categoryImage) {
            // The tag holds what SubclassItemListener set from the adapter's selected ids;
            // createRequest uses it for the reload. needReload is set so the next tab click starts
            // fresh instead of restoring states loaded under the previous subclass.
            subCategoryId = (String) v.getTag();
            reloadList();
            needReload = true;
            trackEvent("CLICK_CATEGORY_SUB_CATEGORY");
        }
    }
}
