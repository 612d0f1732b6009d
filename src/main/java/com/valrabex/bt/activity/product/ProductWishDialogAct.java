/*
 * Activity that hosts a folder picker for moving a single product, or a batch given as an id
 * string, into a wish list folder. Both start methods pass the current folder and either the
 * product or the ids, and the fragment reads these keys as arguments. batchMode follows a
 * non-empty productIds and chooses between moveProduct and batchMoveProducts for every move.
 * Tapping a folder, taking the default option, or returning with a new folder from the editor
 * finishes the activity; the default and editor paths also set AppConfig.wishListChanged.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.wish.PersonalWishEditAct;
import com.valrabex.bt.adapter.personal.FolderAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.http.CacheEntry;
import com.valrabex.lib.stat.PageTracker;

import java.util.ArrayList;
import java.util.List;

public class ProductWishDialogAct extends BtFragmentActivity {

	/**
	 * Single-product mode: no productIds extra is sent, so the fragment runs with batchMode false.
	 */
	public static void startWithProduct(Activity context, String category, Folder folder, Product product) {
	    Intent intent = new Intent();
	    intent.setClass(context, ProductWishDialogAct.class);
	    intent.putExtra("category", category);
	    intent.putExtra("folder", folder);
	    intent.putExtra("product", product);
	    context.startActivity(intent);
	}
	
	/**
	 * A non-empty ids string turns on batch mode and keeps the add-to-default option hidden; no
	 * product extra is sent.
	 */
	public static void startWithProductIds(Activity context, String category, Folder folder, String ids) {
	    Intent intent = new Intent();
	    intent.setClass(context, ProductWishDialogAct.class);
	    intent.putExtra("category", category);
	    intent.putExtra("folder", folder);
	    intent.putExtra("productIds", ids);
	    context.startActivity(intent);
	}
	
	/**
	 * Loads the user's liked folders, lists all but the current one, and moves the product or
	 * batch into the folder the user picks.
	 */
	public static class ProductWishDialogFra extends BtHttpFrameVFragment<FolderList> implements View.OnClickListener, AdapterDataObserver {

	    private ListView folderListView;
	    private FolderAdapter folderAdapter;
	    private FrameLayout addFolderButton;
	    private String productIds;
	    /**
	     * Fixed in initViews; picks batch moves by id string over single-product moves.
	     */
	    private boolean batchMode;
	    
	    /**
	     * Folder the items are in now; it is removed from the list shown.
	     */
	    private Folder currentFolder;
	    private Product product;

	    /**
	     * Runs after a new folder is created. If the result holds a folder, the items are moved
	     * into it and the wish list is flagged as changed; the activity finishes either way.
	     */
	    private void handleResult(Intent data) {
            Folder folder = (Folder) data.getSerializableExtra("result");
            if (folder != null) {
                if (batchMode) {
                    ProductActionManager.getInstance().batchMoveProducts(productIds, folder);
                } else {
                    ProductActionManager.getInstance().moveProduct(product, folder);
                }

                AppConfig.wishListChanged = true;
            }

            finishActivity();
	    }

	    /**
	     * Returns the server folder list without the entry whose box id equals the current
	     * folder's, skipping entries with a null box id in the comparison. Example: folders A, B
	     * and C with current folder B give A and C. A null response or an empty list gives a new
	     * empty list.
	     */
	    private List<Folder> filterFolders(FolderList data) {
	        List<Folder> folders = new ArrayList<Folder>();

	        if (data == null || CollectionUtil.size(data.getBoxlist()) <= 0) {
                return folders;
            }

	        folders = data.getBoxlist();

	        // 过滤掉当前文件夹.
            if (currentFolder != null) {
                for (int j = 0; j < folders.size(); j++) {
                    if (folders.get(j).getBox_id() == null) continue;
                    if (folders.get(j).getBox_id().equals(currentFolder.getBox_id())) {
                        // Stops after the first match, so at most one folder is removed and the
                        // loop never reads past a shifted index.
                        folders.remove(j);
                        break;
                    }
                }
            }
	        return folders;
	    }
	    
	    @Override
	    protected void initViews() {
	        currentFolder = (Folder)getSerializableArg("folder");
	        product = (Product)getSerializableArg("product");
	        productIds = getString2("productIds");
	        
	        // An empty or missing ids string means single-product mode.
	        batchMode = !StringUtils.isEmpty(productIds);
	    }

	    @Override
	    protected CacheEntry readCache(Object... params) {
	        // The liked folder request uses the same fixed arguments on every launch and parses
	        // into FolderList.
	        return new CacheEntry(UserApi.getLikedBox("2", ""), FolderList.class);
	    }

	    @Override
	    protected void initListeners() {
	        FontManager.applyRegularFont(addTitleText("移动至心愿单"));
	        // The close icon finishes the activity without moving anything.
	        addIconButton(DrawableIds.icClose, new WishDialogCloseListener(this));
	    }

	    @Override
	    protected void initData() {
	        folderListView = (ListView)findView(ViewIds.folderList);
	        
	        // The add-to-default option is made visible only in single-product mode, though its
	        // click listener is set in both modes.
	        if (StringUtils.isEmpty(productIds)) {
	            // 单件商品时显示.
	            ViewUtil.showView(findView(ViewIds.addToDefault));
	        }
            findView(ViewIds.addToDefault).setOnClickListener(this);
            addFolderButton = (FrameLayout)findView(ViewIds.addFolder);
            addFolderButton.setOnClickListener(this);

            // The adapter is attached to the list later, in isValidData, once the folders arrive.
            folderAdapter = new FolderAdapter();
            folderAdapter.setOnItemClickListener(this);
	    }
	    
	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        
	        // The dialog layout is set before refresh starts the folder request.
	        setContentLayout(LayoutIds.productWishDialog);
	        refresh();
	    }

	    @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // 21 is the request code passed when starting the folder editor, and only a successful
	        // result leads on to a move.
	        if (requestCode == 21
                    && resultCode == Activity.RESULT_OK) {
	            handleResult(data);
	        }
	    }

	    @Override
	    public void onClick(View view) {
	        int id = view.getId();
	        if (id == ViewIds.addToDefault) {
                // Likes the single product into the default list, flags the wish list as changed,
                // then finishes.
                ProductActionManager.getInstance().likeProduct(product, product.getTrace_id());
                AppConfig.wishListChanged = true;

                finishActivity();
            } else if (id == ViewIds.addFolder) {
                // 添加文件夹.
                PersonalWishEditAct.start(getActivity(), new Folder(), 21);
                PageTracker.onEvent(getActivity(), "click_Create_NewBox");
            }
	    }

	    @Override
	    protected boolean isValidData(FolderList data) {
	        List<Folder> folders = filterFolders(data);
	        folderAdapter.setData(folders);
	        folderListView.setAdapter(folderAdapter);
	        return true;
	    }

        @Override
        public void onItemClick(int position, View view) {
            // Moves into the tapped folder in the current mode and finishes at once.
            Folder folder = folderAdapter.getItem(position);
            if (!batchMode) {
                ProductActionManager.getInstance().moveProduct(product, folder);
            } else {
                ProductActionManager.getInstance().batchMoveProducts(productIds, folder);
            }
            finishActivity();
        }
	}

    @Override
    protected void initTheme() {
        ThemeManager.getInstance().applyThemeE(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's only content is the folder fragment, added by class name.
        addFragment(ProductWishDialogFra.class.getName());
    }

    /**
     * Left empty: the fragment supplies the title, content and data.
     */
    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initData() {

    }
}
