/*
 * Lists the user's wish folders on a single page with load-more off. Taps, long presses and the
 * create action lead to other screens or to delete requests. The raw base type receives FolderList
 * responses, which toList unwraps into the folder list for the adapter. Folder and product
 * notifications, registered in onActivityCreated and removed in onDestroy, keep the list current
 * either by reloading it or by editing the adapter's data in place.
 */
package com.valrabex.bt.fragment.wish;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.wish.PersonalSimilarWishAct;
import com.valrabex.bt.activity.wish.PersonalWishDetailAct;
import com.valrabex.bt.activity.wish.PersonalWishEditAct;
import com.valrabex.bt.adapter.grid.FolderActionListener;
import com.valrabex.bt.adapter.grid.FolderAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.bt.dialog.ActionItemListener;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.h.folder.BatchMoveRequest;
import com.valrabex.bt.h.folder.LikeItem;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.h.folder.ProductMoveListener;
import com.valrabex.bt.h.folder.ProductMoveRequest;
import com.valrabex.bt.wish.WishListener;
import com.valrabex.bt.wish.WishNotifier;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * 我的心愿单首页
 */
public class PersonalSelfWishFra extends BtHttpFrameXlvFragment implements FolderActionListener,
        ProductMoveListener, WishListener {

    /**
     * Its data holds the Folder items that removeFolder and onFolderUpdated match by box id.
     */
    private FolderAdapter folderAdapter;

    /**
     * Read from the "userId" argument and passed on to the similar and detail screens when a
     * folder is opened.
     */
    private String        userId;

    public static PersonalSelfWishFra newInstance(Context context, String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        return (PersonalSelfWishFra) Fragment.instantiate(context, PersonalSelfWishFra.class.getName(), args);
    }

    @Override
    protected void initViews() {
        userId = getString2("userId");
        folderAdapter = new FolderAdapter(true);
        folderAdapter.setListener(this);
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize) {
        return new CacheEntry(UserApi.getBoxList(page, pageSize), FolderList.class);
    }

    @Override
    protected void initListeners() {
        addTitleText("我收藏的单品");
    }

    @Override
    protected void initData() {
        // Load-more is off, so the whole folder list is expected in the first page. A 10dp spacer
        // pads the end of the list.
        onProgress(1000);
        setLoadMore(false);
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(10.0f)));
        getListView().setAdapter(folderAdapter);
    }

    protected List<?> extractFolders(FolderList folderList) {
        return folderList.getBoxlist();
    }

    /**
     * The base class is raw, so each response is cast to FolderList and its box list is returned.
     */
    @Override
    protected List toList(Object data) {
        return extractFolders((FolderList) data);
    }

    /**
     * Similar folders open the similar-wish screen; every other folder opens the detail screen.
     * Both receive userId.
     */
    @Override
    public void onItemClick(final Folder folder, View view) {
        trackEvent("click_CommodityTag");
        if (folder.is_similar()) {
            PersonalSimilarWishAct.start(getActivity(), folder, userId);
            trackEvent("CLICK_MAIN_TAB_PERSONAL_NEWS_PRODUCT_BOX");
        } else {
            PersonalWishDetailAct.start(getActivity(), folder, userId);
        }
    }

    /**
     * Ignores the tapped folder. It opens the editor in mode 2 with a new empty Folder and the
     * adapter's selected folder.
     */
    @Override
    public void onItemCheck(Folder folder, View view) {
        Folder newFolder = new Folder();
        Folder lastFolder = folderAdapter.getSelectedFolder();
        trackEvent("click_Me_CreateNewBox");
        PersonalWishEditAct.start(getActivity(), newFolder, 2, lastFolder);
    }

    @Override
    public void onItemLongClick(Folder folder, View view) {
        showDeleteBoxDialog(folder);
        trackEvent("click_Me_DeleteBox");
    }

    private void showDeleteBoxDialog(final Folder folder) {
        // The order matters: DeleteBoxOptionListener maps index 0 to deleting the folder with its
        // items, 1 to moving its items to the default folder and 2 to cancel.
        String[] items = new String[] { "删除心愿单和单品", "将单品移动至我的喜欢", "取消" };
        trackEvent("click_DeleteBox");
        OptionListDialog dialog = ActionDialogs.showOptionDialog(getActivity(), items);
        dialog.setListener(new DeleteBoxOptionListener(folder, dialog));
    }

    /**
     * Keeps the folder and the dialog so the chosen option can dismiss the dialog and act on that
     * folder. Indexes outside 0 to 2 do nothing.
     */
    class DeleteBoxOptionListener implements ActionItemListener {
        
        final Folder folder;
        
        final OptionListDialog optionListDialog;

        DeleteBoxOptionListener(Folder folder, OptionListDialog dialog) {
            this.folder = folder;
            this.optionListDialog = dialog;
        }

        @Override
        public void onItemClick(int which, String item, View itemView) {
            switch (which) {
                case 0:
                    optionListDialog.dismiss();
                    deleteAllSubjects(folder);
                    break;

                case 1:
                    optionListDialog.dismiss();
                    removeFromDefaultBox(folder);
                    break;

                case 2:
                    optionListDialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 删除所有的
     */
    private void deleteAllSubjects(Folder folder) {
        trackEvent("click_Delete_AllSubject");
        // Same deleteBox call as removeFromDefaultBox but with "0"; FolderDeleteCallback handles
        // the result.
        request(0, UserApi.deleteBox(folder.getBox_id(), "0"), new FolderDeleteCallback(this,
                Result.class, folder));

    }

    /**
     * 将心愿单里的单品移动到我的喜欢去
     */
    private void removeFromDefaultBox(Folder folder) {
        trackEvent("click_RemoveTo_DefaltBox");
        // Passes "1" instead of the "0" used by deleteAllSubjects; FolderDeleteHandler handles the
        // result.
        request(0, UserApi.deleteBox(folder.getBox_id(), "1"), new FolderDeleteHandler(this, Result.class,
                folder));

    }

    /**
     * 去掉这个item
     */
    final void removeFolder(Folder folder) {
        // Returns early on empty data. Otherwise it removes only the first folder whose box id
        // matches, then notifies the adapter.
        if (folderAdapter != null && CollectionUtil.size(folderAdapter.getData()) <= 0) {
            return;
        }

        for (int i = 0; i < folderAdapter.getData().size(); i++) {
            Folder item = (Folder) folderAdapter.getData().get(i);
            if (item.getBox_id().equals(folder.getBox_id())) {
                folderAdapter.getData().remove(i);
                break;
            }
        }

        folderAdapter.notifyDataSetChanged();
    }
    
    /**
     * Creations, batch moves and single moves are all handled by reloading the page with
     * refreshPage rather than patching the list.
     */
    @Override
    public void onFolderCreated(Folder folder) {
        if (isFinishing()) {
            return;
        }
        if (folderAdapter == null) {
            return;
        }
        refreshPage();
    }

    @Override
    public void onFolderUpdated(Folder folder) {
        if (isFinishing()) {
            return;
        }
        if (folderAdapter == null) {
            return;
        }
        // Replaces each folder whose box id matches at the same position, so the order is kept,
        // then notifies the adapter once.
        for (int i = 0; i < CollectionUtil.size(folderAdapter.getData()); i++) {
            Folder data = (Folder) CollectionUtil.getItem(folderAdapter.getData(), i);
            if (folder.getBox_id().equals(data.getBox_id())) {
                folderAdapter.getData().remove(i);
                folderAdapter.getData().add(i, folder);
            }
        }
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFolderDeletedWithProducts(Folder folder) {
        if (isFinishing() || folderAdapter == null) {
            return;
        }
        removeFolder(folder);
    }

    /**
     * Both deletion notifications remove the folder from the list without a reload.
     */
    @Override
    public void onFolderDeletedMoveProducts(Folder folder) {
        if (isFinishing() || (folderAdapter != null && CollectionUtil.size(folderAdapter.getData()) <= 0)) {
            return;
        }
        removeFolder(folder);
    }

    @Override
    public void onBatchMove(BatchMoveRequest moveRequest) {
        if (isFinishing() || folderAdapter == null) {
            return;
        }
        refreshPage();
    }

    @Override
    public void onProductMove(ProductMoveRequest moveRequest) {
        if (isFinishing() || folderAdapter == null) {
            return;
        }
        refreshPage();
    }

    @Override
    public void onLikeChanged(LikeItem likeItem) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        // The first load starts before the notifier registrations.
        refresh();
        WishNotifier.getInstance().addListener(this);
        ProductActionManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WishNotifier.getInstance().removeListener(this);
        ProductActionManager.getInstance().removeListener(this);

    }
}
