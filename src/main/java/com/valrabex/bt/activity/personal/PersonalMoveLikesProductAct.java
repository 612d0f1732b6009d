/*
 * Lets the user move liked products out of the default folder into a newly made one. The activity
 * hosts MoveLikesFra, which lists the default folder's likes in edit mode. The title's "完成" button
 * reads the fragment's adapter, collects the checked products and hands them to
 * ProductActionManager. The two folders travel as intent extras: the fragment's request reads the
 * default folder, and onClick reads the new folder.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.grid.PersonalLikeAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * After a wish folder is created: the liked products of the default folder, each with a check
 * box; "完成" moves the checked ones into the new folder and closes the page.
 */
public class PersonalMoveLikesProductAct extends BtFragmentActivity implements View.OnClickListener {

    /**
     * The keys "defaultFolder" and "folder" must match the ones that createRequest and onClick
     * read back.
     */
    public static void launch(Activity activity, Folder defaultFolder, Folder folder) {
        Intent intent = new Intent(activity, PersonalMoveLikesProductAct.class);
        intent.putExtra("defaultFolder", defaultFolder);
        intent.putExtra("folder", folder);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(MoveLikesFra.class.getName());
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        FontManager.applyRegularFont(addTitleMiddleTextView("移动至新心愿单"));
        addTitleRightTextView("完成", this);
    }

    /**
     * Moves the checked products (ids joined by commas) into the new folder.
     */
    @Override
    public void onClick(View v) {
        // The current fragment is the MoveLikesFra added in onCreate. Its adapter holds every
        // loaded product with its checked state.
        MoveLikesFra fra = (MoveLikesFra) getCurrentFragment();
        StringBuilder ids = new StringBuilder();
        for (PersonalLikeProduct product : fra.adapter.getData()) {
            if (product.isChecked()) {
                // A comma goes before every id but the first, so checked ids 5 and 9 give "5,9".
                ids.append(ids.length() == 0 ? "" : ",").append(product.getId());
            }
        }
        // With nothing checked, no move is sent, and the page still closes.
        if (ids.length() > 0) {
            ProductActionManager.getInstance().batchMoveProducts(ids.toString(), (Folder) getIntent().getSerializableExtra("folder"));
        }
        finish();
    }

    /**
     * The default folder's liked products, paged, check boxes shown.
     */
    public static class MoveLikesFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>> {

        PersonalLikeAdapter adapter;

        @Override
        protected void initData() {
            adapter = new PersonalLikeAdapter();
            // Edit mode gives each row the check state that onClick reads.
            adapter.setEditMode(true);
            getListView().setAdapter(adapter);
        }

        @Override
        protected CacheEntry createRequest(int page, int pageSize) {
            Folder defaultFolder = (Folder) getSerializableArg("defaultFolder");
            User user = BtApp.getUserManager().getUser();
            // Only the default folder's box id, the paging values and the user's access token vary
            // here; the other arguments are fixed.
            return new CacheEntry(UserApi.getLikeProductByBox(defaultFolder.getBox_id(), "2", page, pageSize, 1, user.getAccess_token(), "0"),
                    PersonalLikeProduct.class);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            initListView();
            // initListView comes first, then refresh starts the first page load into the list it
            // set up.
            refresh();
        }
    }
}
